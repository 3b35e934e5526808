/*
 * Fills the share dialog's card views and wires its three share buttons to onClickView through
 * debounced listeners. The card fields are assigned straight into the dialog, so they must stay
 * visible to this class. unbind nulls every card field and detaches each button listener, and it
 * throws if called a second time. After unbind the dialog's view fields are null, so initData must
 * not run again without a new binding.
 */
package com.lanrolix.li.easy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class ShareDetailDialog_ViewBinding implements Unbinder {
  private ShareDetailDialog target;

  private View view7f09011f;

  private View view7f090120;

  private View view7f09011e;

  public ShareDetailDialog_ViewBinding(ShareDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, naming the field in the message.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.experienceTv = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'experienceTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'dayTv'", TextView.class);
    target.tjTv = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tjTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'telTv'", TextView.class);
    target.addrTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'addrTitleTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'addrTv'", TextView.class);
    target.noteTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'noteTitleTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'noteTv'", TextView.class);
    target.shareTipTv = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'shareTipTv'", TextView.class);
    // The buttons are stored only so unbind can clear their listeners, because the dialog itself
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ib_wx, "method 'onClickView'");
    view7f09011f = view;
    // The debouncing listener ignores rapid repeat taps, so one press starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wx_line, "method 'onClickView'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "method 'onClickView'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDetailDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the card fields drops the dialog's references to the destroyed view tree.
    target.contentLl = null;
    target.iconIv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.numTv = null;
    target.experienceTv = null;
    target.dayTv = null;
    target.tjTv = null;
    target.telTv = null;
    target.addrTitleTv = null;
    target.addrTv = null;
    target.noteTitleTv = null;
    target.noteTv = null;
    target.shareTipTv = null;

    // Detaching the listeners removes their reference back to the dialog from the buttons.
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
