/*
 * Binds ExamEnrollDetailActivity's four UtilityView rows and its introduction TextView by id, and
 * unbind nulls those five fields. Each lookup is required, so a layout lacking any of the ids
 * throws while binding. unbind clears target first, so calling it twice throws
 * IllegalStateException.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;

public class ExamEnrollDetailActivity_ViewBinding implements Unbinder {
  private ExamEnrollDetailActivity target;

  @UiThread
  public ExamEnrollDetailActivity_ViewBinding(ExamEnrollDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamEnrollDetailActivity_ViewBinding(ExamEnrollDetailActivity target, View source) {
    this.target = target;

    target.nameUV = Utils.findRequiredViewAsType(source, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    target.totalScoreUV = Utils.findRequiredViewAsType(source, R.id.totalScoreUV, "field 'totalScoreUV'", UtilityView.class);
    target.passScoreUV = Utils.findRequiredViewAsType(source, R.id.passScoreUV, "field 'passScoreUV'", UtilityView.class);
    target.examTimeUV = Utils.findRequiredViewAsType(source, R.id.examTimeUV, "field 'examTimeUV'", UtilityView.class);
    target.introduceTV = Utils.findRequiredViewAsType(source, R.id.introduceTV, "field 'introduceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamEnrollDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameUV = null;
    target.totalScoreUV = null;
    target.passScoreUV = null;
    target.examTimeUV = null;
    target.introduceTV = null;
  }
}
