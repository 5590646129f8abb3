/*
 * Lets the component fill an AddEditGoalFragment's injected fields.
 */
package addedit.goal.ui;

/**
 * Entry point through which the component populates an AddEditGoalFragment's injected fields.
 */
public interface AddEditGoalFragment_GeneratedInjector {
  void injectAddEditGoalFragment(AddEditGoalFragment addEditGoalFragment);
}
