/*
 * Shows a consent dialog that lists the permissions the app uses and links to the user agreement
 * and privacy policy. It is centered, 280dp wide, and ignores the back key. Agreeing dismisses it
 * and notifies the dialog callback, while refusing ends the whole process. Each link is a
 * ClickableSpan that opens ProtocolActivity with its protocol type. initData writes into
 * contentTv, which initView assigns, so initView has to run first.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.ProtocolActivity;
import com.lanrolix.li.easy.base.BaseFragmentDialog;
import com.lanrolix.li.easy.utils.ScreenUtils;

public class ProtocolDialog extends BaseFragmentDialog {

    TextView titleTv;
    TextView contentTv;

    /**
     * Called through ProtocolDialog_ViewBinding, which attaches debounced listeners to both
     * buttons.
     */
    @OnClick({R.id.tv_agree, R.id.tv_no_agree})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_no_agree:
                // System.exit(0) terminates the entire app process, not just this dialog.
                System.exit(0);
                break;
            case R.id.tv_agree:
                // The dialog is dismissed before the callback runs, and the callback gets null
                // because there is no data to confirm.
                dismiss();
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickConfirm(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected void initView(View view) {
        setOutCancel(false);
        setShowGrivity(Gravity.CENTER);
        // 280dp is converted to pixels for the current screen density.
        setmWidth(ScreenUtils.dp2px(getContext(),280));

        // These views are looked up directly, because the binding class only wires the two
        // buttons.
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_content);

        // Swallow the back key so the dialog can only be left through its buttons
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // All keys other than back return false and are handled
                // normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    protected void initData(Context context) {
        String content = "欢迎使用"+"易招工Pro"+"为了给您提供优质服务、在您使用APP期间"+ "易招工Pro" +"将取用一下权限：\n" +
                "1、位置\n" +
                "根据您的地理位置信息，精准匹配您周边的信息\n" +
                "2、电话\n" +
                "在您寻找雇/求职者者过程中为您提供拨打电话功能\n" +
                "3、存储空间\n" +
                "为节省用户流量，会在本地缓存一些图片\n" +
                "4、应用列表\n"+
                "为用户提供更好软件使用体验\n" +
                "请在使用"+"易招工Pro"+"前查看并同意完整的\n" +
                "《用户协议》和《隐私政策》";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        // The spans come from the literal's bracket positions. start is the first 《. end is the 》
        // just before 和, plus one, so "《用户协议》" is covered including both brackets. start2 is the
        // position of 和《 plus one, which lands on the second 《, and end2 is past the last 》. If
        // the text lost either bracket pair, indexOf would return -1 and setSpan would reject the
        // range.
        int start = TextUtils.isEmpty(content) ? 0 : content.indexOf("《");
        int end = TextUtils.isEmpty(content) ? 0 : content.lastIndexOf("》和") + 1;

        int start2 = TextUtils.isEmpty(content) ? 0 : content.indexOf("和《") + 1;
        int end2 = TextUtils.isEmpty(content) ? 0 : content.lastIndexOf("》") + 1;
        // Each type is passed to ProtocolActivity as protocol_type for the link it is attached
        // to.
        stringBuilder.setSpan(new TextClick(ProtocolActivity.USER_PROTOCOL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new TextClick(ProtocolActivity.PRIVACY_PROTOCOL), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(stringBuilder);
    }

    /**
     * Each instance remembers which agreement its span opens.
     */
    private class TextClick extends ClickableSpan {

        int protocolType;

        public TextClick(int protocolType) {
            this.protocolType = protocolType;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), ProtocolActivity.class);
            intent.putExtra("protocol_type", protocolType);
            // The activity is started from the fragment, so the dialog stays open underneath.
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, and the next two lines override its
            // color and underline.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.text4));
            ds.setUnderlineText(false);
        }
    }
}
