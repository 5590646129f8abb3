package com.weltera.reports.ui;

// Injection method stub so that Hilt can inject ReportsFragment with its selectors
public interface ReportsFragment_GeneratedInjector {
  /**
   * Called by Hilt's generated component to fill this fragment's injected fields; the fragment
   * itself never calls it.
   */
  void injectReportsFragment(ReportsFragment reportsFragment);
}
