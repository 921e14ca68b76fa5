/*
 * Binds three clickable views of the practice exam screen, found by id in a source view, to the
 * target activity's onClick(View), on top of what the parent binding attaches. The constructor
 * keeps each view in a field so that unbind can later detach its listener. unbind may run only
 * once; it drops every reference and then unbinds the parent.
 */
package cn.galvedex.exam.view.activity.practice;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class PracticeExamActivity_ViewBinding extends BasePracticeStartActivity_ViewBinding {
   private PracticeExamActivity target;

   private View collectExamLLView;
   private View sheetExamLLView;
   private View removeLLView;

   @UiThread
   public PracticeExamActivity_ViewBinding(PracticeExamActivity target) {
       // The window's decor view is used as the source, so the ids are searched across the whole
       // activity layout.
       this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public PracticeExamActivity_ViewBinding(PracticeExamActivity target, View source) {
       super(target, source);
       this.target = target;
       // findRequiredView throws if the id is absent from source, and the quoted text names the
       // binding in that error; DebouncingOnClickListener suppresses rapid repeated clicks before
       // forwarding to target.
       View view = Utils.findRequiredView(source, R.id.collectExamLL, "method 'onClick'");
       collectExamLLView = view;
       view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
               target.onClick(v);
           }
       });

       View view1 = Utils.findRequiredView(source, R.id.sheetExamLL, "method 'onClick'");
       sheetExamLLView = view1;
       view1.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
               target.onClick(v);
           }
       });

       View view2 = Utils.findRequiredView(source, R.id.removeLL, "method 'onClick'");
       removeLLView = view2;
       view2.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
               target.onClick(v);
           }
       });
   }

   @Override
   public void unbind() {
       // A null target marks an instance that was already unbound, so a second call throws instead
       // of touching the nulled view fields.
       if (target == null) throw new IllegalStateException("Bindings already cleared.");
       target = null;

       collectExamLLView.setOnClickListener(null);
       collectExamLLView = null;
       sheetExamLLView.setOnClickListener(null);
       sheetExamLLView = null;
       removeLLView.setOnClickListener(null);
       removeLLView = null;

       super.unbind();
   }
}
