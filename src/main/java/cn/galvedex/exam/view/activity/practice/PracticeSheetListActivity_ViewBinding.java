/*
 * Binds PracticeSheetListActivity's recyclerView and submitExamBtn fields to views in its layout
 * and nulls them on unbind, so the activity holds no view references after unbinding.
 */
package cn.galvedex.exam.view.activity.practice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class PracticeSheetListActivity_ViewBinding implements Unbinder {
  private PracticeSheetListActivity target;

  @UiThread
  public PracticeSheetListActivity_ViewBinding(PracticeSheetListActivity target) {
    // The decor view is the search root when the caller passes none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeSheetListActivity_ViewBinding(PracticeSheetListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field submitExamBtn takes the view with id sheetExamBtn; the two names differ, so
    // renaming either side means changing this line.
    target.submitExamBtn = Utils.findRequiredViewAsType(source, R.id.sheetExamBtn, "field 'submitExamBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeSheetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submitExamBtn = null;
  }
}
