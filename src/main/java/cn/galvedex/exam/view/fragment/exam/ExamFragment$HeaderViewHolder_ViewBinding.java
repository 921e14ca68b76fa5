/*
 * Connects an ExamFragment.HeaderViewHolder to its layout. The constructor finds the banner and
 * five count text views and stores them in the holder's fields. It then attaches a click listener
 * to each of five row views, which forwards the click to the holder's onClick. The row views are
 * kept in fields so that unbind can detach their listeners and drop every reference, after which
 * the holder's view fields are null.
 */
package cn.galvedex.exam.view.fragment.exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

import com.youth.banner.Banner;

public class ExamFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ExamFragment.HeaderViewHolder target;

  private View examEnrollRLView;

  private View examRLView;

  private View scoreRLView;

  private View learnRLView;

  private View practiceRLView;

  @UiThread
  public ExamFragment$HeaderViewHolder_ViewBinding(final ExamFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has the
    // wrong type, so the layout must contain every one of these views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.enrollNumTV = Utils.findRequiredViewAsType(source, R.id.enrollNumTV, "field 'enrollNumTV'", TextView.class);
    target.examNumTV = Utils.findRequiredViewAsType(source, R.id.examNumTV, "field 'examNumTV'", TextView.class);
    target.soreNumTV = Utils.findRequiredViewAsType(source, R.id.soreNumTV, "field 'soreNumTV'", TextView.class);
    target.coursesNumTV = Utils.findRequiredViewAsType(source, R.id.coursesNumTV, "field 'coursesNumTV'", TextView.class);
    target.practiceNumTV = Utils.findRequiredViewAsType(source, R.id.practiceNumTV, "field 'practiceNumTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examEnrollRL, "method 'onClick'");
    examEnrollRLView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has posted
    // again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examRL, "method 'onClick'");
    examRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scoreRL, "method 'onClick'");
    scoreRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnRL, "method 'onClick'");
    learnRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practiceRL, "method 'onClick'");
    practiceRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment.HeaderViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.enrollNumTV = null;
    target.examNumTV = null;
    target.soreNumTV = null;
    target.coursesNumTV = null;
    target.practiceNumTV = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    examEnrollRLView.setOnClickListener(null);
    examEnrollRLView = null;
    examRLView.setOnClickListener(null);
    examRLView = null;
    scoreRLView.setOnClickListener(null);
    scoreRLView = null;
    learnRLView.setOnClickListener(null);
    learnRLView = null;
    practiceRLView.setOnClickListener(null);
    practiceRLView = null;
  }
}
