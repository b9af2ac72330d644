/*
 * Builds a dialog with a title, content and two buttons from a layout, and lets callers set texts
 * and click handlers through chained calls before show(). The constructor sets the layout, makes
 * the window background transparent and centres the layout root. It then looks up the four views
 * by id and gives both buttons a listener that only dismisses. Each setter skips a view the layout
 * lacks.
 */
package com.hd.smartVillage.modules.indexModule.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hd.smartVillage.R;

/**
 * 通用提示框：标题、内容、确定和取消按钮，链式设置后 show()。
 * <p>
 * 布局中按 id 查找：tv_dialog_title、tv_dialog_content（TextView），
 * tv_dialog_ok、tv_dialog_cancel（可点击的 TextView/Button）；缺少的控件忽略。
 * 按钮未设置监听时点击直接关闭对话框。
 */
public class CommonDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvOk;
    private final TextView tvCancel;

    /**
     * 使用默认布局 dialog_common。
     */
    public CommonDialog(Activity activity) {
        this(activity, R.layout.dialog_common);
    }

    /**
     * @param layoutRes 对话框布局，需包含上述 id
     */
    public CommonDialog(Activity activity, @LayoutRes int layoutRes) {
        super(activity);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        Window window = getWindow();
        if (window != null) {
            // 圆角等外观由布局自己的背景决定
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // 窗口可能比布局宽（对话框主题的最小宽度），让布局在窗口中居中
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        // The layout root is the content frame's first child. These checks skip centring when the
        // frame has no child or when the root's params are not FrameLayout params, the only kind
        // here that carries a gravity.
        if (contentParent != null && contentParent.getChildCount() > 0) {
            View root = contentParent.getChildAt(0);
            if (root.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) root.getLayoutParams()).gravity = Gravity.CENTER;
            }
        }
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);

        // This is the default behaviour for both buttons. okButton and cancelButton replace it,
        // because a view keeps only one click listener.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        if (tvOk != null) {
            tvOk.setOnClickListener(dismiss);
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(dismiss);
        }
    }

    /**
     * 标题，为空时隐藏标题栏。
     */
    public CommonDialog title(String title) {
        setTextOrHide(tvTitle, title);
        return this;
    }

    /**
     * 内容，为空时隐藏。
     */
    public CommonDialog content(String content) {
        setTextOrHide(tvContent, content);
        return this;
    }

    public CommonDialog okText(String okText) {
        if (tvOk != null) {
            tvOk.setText(okText);
        }
        return this;
    }

    public CommonDialog cancelText(String cancelText) {
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
        return this;
    }

    /**
     * 确定按钮点击；是否关闭对话框由监听自己决定。
     */
    public CommonDialog okButton(View.OnClickListener listener) {
        // A null listener leaves the default dismiss in place. A non-null one replaces it, so that
        // listener must call dismiss() itself if the dialog should close.
        if (tvOk != null && listener != null) {
            tvOk.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 取消按钮点击；是否关闭对话框由监听自己决定。
     */
    public CommonDialog cancelButton(View.OnClickListener listener) {
        if (tvCancel != null && listener != null) {
            tvCancel.setOnClickListener(listener);
        }
        return this;
    }

    private static void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // Null and empty strings both count as empty, so title(null) or title("") hides the view,
        // and any other text makes it visible again.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
