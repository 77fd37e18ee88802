/*
 * Builds a centered dialog with no title from a layout, and sends clicks on chosen child views to
 * one listener. create inflates the layout and stores the click ids in the arguments. onCreate
 * reads those ids back, and onCreateView wires each id found in the layout to onClick before
 * returning that same view. setTextById can fill text views between create and showInActivity,
 * while listener and dismissOnClick are set through the public fields. The context given to create
 * must be an Activity, because showInActivity casts it.
 */
package game.spotdiff;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hmx.zczx.mi.R;

public class ClickDialog extends DialogFragment implements View.OnClickListener {
    public View view;
    public OnDialogClickListener listener;
    public int[] ids;
    public Context context;
    /**
     * When true, onClick dismisses the dialog after the listener runs, and it still does so when
     * no listener is set.
     */
    public boolean dismissOnClick = false;

    //初始化页面,传入xml文件
    public static ClickDialog create(Context context, int layoutId, int[] onClickId) {
        ClickDialog dialog = new ClickDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.Translucent_Origin);

        Bundle args = new Bundle();
        // onCreate reads this key back into ids. Null or empty arrays are allowed and just leave
        // every view without a click handler.
        args.putIntArray("ids", onClickId);
        dialog.setArguments(args);
        // Inflated with no parent at create time, so setTextById can fill text before showInActivity.
        dialog.view = View.inflate(context, layoutId, null);
        dialog.context = context;
        return dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            int id = view.getId();
            this.listener.onDialogClick(view, id, this);
        }
        if (this.dismissOnClick) {
            // Dismissal comes after the listener call, so the listener can still read views of the
            // dialog.
            this.dismiss();
        }
    }

    //读取需要设为可点击的控件id
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            this.ids = args.getIntArray("ids");
        }
    }

    //设置窗口样式和控件点击事件并返回布局
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.UniversalDialong;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // requestWindowFeature has to run before the dialog's content is set, and that happens
        // only after onCreateView returns.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (this.ids != null && this.ids.length > 0) {
            int count = ids.length;

            for (int i = 0; i < count; i++) {
                int id = this.ids[i];
                // Ids not found in the layout are skipped silently instead of throwing.
                if (this.view != null && this.view.findViewById(id) != null) {
                    this.view.findViewById(id).setOnClickListener(this);
                }
            }
        }
        // Returns the view inflated in create instead of inflating through inflater, so text set
        // earlier with setTextById is kept.
        return this.view;
    }

    //控件id，插入文本
    public ClickDialog setTextById(CharSequence text, int id) {
        // Does nothing when the id is missing or is not a TextView. It returns this in every case,
        // so calls can be chained.
        if (this.view != null && this.view.findViewById(id) instanceof TextView) {
            TextView textView = (TextView) this.view.findViewById(id);
            textView.setText(text);
            // LinkMovementMethod makes links inside the text clickable.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    //展示dialog
    public void showInActivity() {
        Activity activity = (Activity) context;
        // The cast fails unless create received an Activity. The string is the fragment tag used
        // by show.
        this.show(activity.getFragmentManager(), "fix_type");
    }

    //点击控件后执行的内容
    public interface OnDialogClickListener {
        void onDialogClick(View view, int id, ClickDialog dialog);
    }

}
