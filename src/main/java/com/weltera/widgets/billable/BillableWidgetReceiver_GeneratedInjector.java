/*
 * The component is cast to this type to fill a receiver that already exists.
 */
package com.weltera.widgets.billable;

/**
 * Declares how the component fills the billable widget receiver's injected fields.
 */
public interface BillableWidgetReceiver_GeneratedInjector {
  void injectBillableWidgetReceiver(BillableWidgetReceiver billableWidgetReceiver);
}
