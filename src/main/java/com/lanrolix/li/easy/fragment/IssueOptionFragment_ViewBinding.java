/*
 * Connects IssueOptionFragment's two option views to its onClickView handler and detaches them
 * again. The constructor finds each view in the inflated source and keeps a reference so unbind
 * can clear its listener. The listeners are ButterKnife debouncing listeners, so a quick repeat
 * tap is dropped. unbind may run only once: target is nulled first, and a second call throws.
 */
package com.lanrolix.li.easy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class IssueOptionFragment_ViewBinding implements Unbinder {
  private IssueOptionFragment target;

  private View zhaogongView;

  private View zhaohuoView;

  public IssueOptionFragment_ViewBinding(final IssueOptionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the method description is
    // used in its error message.
    view = Utils.findRequiredView(source, R.id.ll_issue_zhaogong, "method 'onClickView'");
    zhaogongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue_zhaohuo, "method 'onClickView'");
    zhaohuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    zhaogongView.setOnClickListener(null);
    zhaogongView = null;
    zhaohuoView.setOnClickListener(null);
    zhaohuoView = null;
  }
}
