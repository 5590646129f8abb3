/*
 * Gives typed access to the six required child views of the custom_color_picker layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child and builds
 * the binding only if all six are found; otherwise it throws. After that, callers just read the
 * public fields.
 */
package com.weltera.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weltera.timer.R;
import com.weltera.timer.project.ui.ColorHueSaturationPicker;
import com.weltera.timer.project.ui.ColorValueSlider;

public final class CustomColorPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton colorDoneButton;

  public final View customColorPickerDivider;

  public final View customProjectColorIndicator;

  public final TextView customProjectColorLabel;

  public final ColorHueSaturationPicker hueSaturationPicker;

  public final ColorValueSlider valuePicker;

  private CustomColorPickerBinding(ConstraintLayout rootView,
      MaterialButton colorDoneButton, View customColorPickerDivider,
      View customProjectColorIndicator, TextView customProjectColorLabel,
      ColorHueSaturationPicker hueSaturationPicker,
      ColorValueSlider valuePicker) {
    this.rootView = rootView;
    this.colorDoneButton = colorDoneButton;
    this.customColorPickerDivider = customColorPickerDivider;
    this.customProjectColorIndicator = customProjectColorIndicator;
    this.customProjectColorLabel = customProjectColorLabel;
    this.hueSaturationPicker = hueSaturationPicker;
    this.valuePicker = valuePicker;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomColorPickerBinding inflate(LayoutInflater inflater) {
    // With a null parent, no parent layout params are made for the root, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static CustomColorPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below. Passing true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomColorPickerBinding bind(View rootView) {
    // On the first missing child view, id holds its resource id for the exception below.
    int id;
    // Each step sets id before its lookup, so any break leaves id naming the view that was
    // missing. For example, if the first four views exist but hue_saturation_picker does not, id
    // is R.id.hue_saturation_picker when the block exits, and the message names that resource.
    // Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.color_done_button;
      MaterialButton colorDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (colorDoneButton == null) {
        break missingId;
      }

      id = R.id.custom_color_picker_divider;
      View customColorPickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (customColorPickerDivider == null) {
        break missingId;
      }

      id = R.id.custom_project_color_indicator;
      View customProjectColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customProjectColorIndicator == null) {
        break missingId;
      }

      id = R.id.custom_project_color_label;
      TextView customProjectColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (customProjectColorLabel == null) {
        break missingId;
      }

      id = R.id.hue_saturation_picker;
      ColorHueSaturationPicker hueSaturationPicker = ViewBindings.findChildViewById(rootView, id);
      if (hueSaturationPicker == null) {
        break missingId;
      }

      id = R.id.value_picker;
      ColorValueSlider valuePicker = ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CustomColorPickerBinding((ConstraintLayout) rootView, colorDoneButton,
          customColorPickerDivider, customProjectColorIndicator, customProjectColorLabel,
          hueSaturationPicker, valuePicker);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
