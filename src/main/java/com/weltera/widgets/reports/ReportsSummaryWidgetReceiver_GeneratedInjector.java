/*
 * The component is cast to this type to fill a reports summary receiver that already exists.
 */
package com.weltera.widgets.reports;

/**
 * Declares how the component fills the reports summary widget receiver's injected fields.
 */
public interface ReportsSummaryWidgetReceiver_GeneratedInjector {
  void injectReportsSummaryWidgetReceiver(ReportsSummaryWidgetReceiver reportsSummaryWidgetReceiver);
}
