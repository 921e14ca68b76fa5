/*
 * Binds SettingFragment's views. The constructor finds the name, phone and company text views, the
 * photo image and the account info row, and stores them in the fragment's fields. It also attaches
 * debounced click listeners to eight rows and icons, each forwarding to one of the fragment's
 * click methods. accountInfoRL is both a field and a click target. The other seven clickable views
 * are kept only in this class's fields, so that unbind can detach their listeners. unbind clears
 * the fragment's fields, removes all eight listeners and may be called only once.
 */
package cn.galvedex.exam.view.fragment.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private SettingFragment target;

  /**
   * Each of the eight view fields holds one clicked view, assigned in the constructor, so unbind
   * can remove its listener later.
   */
  private View view2131231325;

  private View view2131231076;

  private View view2131231245;

  private View view2131230956;

  private View view2131231145;

  private View view2131230751;

  private View view2131230749;

  private View view2131231035;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // A missing ID makes the lookup throw with the quoted description, so the layout has to
    // contain every view bound here.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", TextView.class);
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.photoIV, "field 'photoIV'", ImageView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.companyNameTV, "field 'companyNameTV'", TextView.class);
    // accountInfoRL backs both a field and clickAccountSafe. It is looked up untyped, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.accountInfoRL, "field 'accountInfoRL' and method 'clickAccountSafe'");
    target.accountInfoRL = Utils.castView(view, R.id.accountInfoRL, "field 'accountInfoRL'", RelativeLayout.class);
    view2131230751 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a double tap does not open AccountSafeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountSafe();
      }
    });
    // Views bound only for a click method are never stored in SettingFragment. Only this class
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.userInfoRL, "method 'clickUserInfo'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.newsIV, "method 'clickNews'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCompanyRL, "method 'clickSwitchCompany'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitchCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpCenterRL, "method 'clickHelpCenter'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendShareRL, "method 'clickRecommendShare'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsRL, "method 'clickAboutUs'");
    view2131230749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
    // A tap here reaches clickLoginOut, which only opens the confirmation dialog. The logout
    // itself waits for the positive button.
    view = Utils.findRequiredView(source, R.id.loginOutRL, "method 'clickLoginOut'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The target is nulled before any clearing, so a repeated unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.phoneTV = null;
    target.photoIV = null;
    target.companyNameTV = null;
    target.accountInfoRL = null;

    // Each listener captures the fragment. Removing the listeners before dropping the view
    // references means no cleared view keeps the fragment reachable through its click handler.
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}
