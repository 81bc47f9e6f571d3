/*
 * Base FrameLayout that inflates a subclass's layout from every constructor. Each constructor
 * calls init, which inflates setRes, adds the result with getLP's parameters and passes it to
 * initView.
 */
package com.pelbelia.live.agora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        // This runs from the BaseView constructor, before the subclass's field initializers and
        // constructor body, so setRes and initView must not depend on subclass fields.
        View contentView = LayoutInflater
                .from(getContext())
                .inflate(setRes(), null, false);
        addView(contentView, getLP());
        initView(contentView); //初始化控件
    }

    /**
     * 子类继承
     */
    public abstract void initView(View contentView);

    //设置布局
    protected abstract int setRes();


    //获取布局参数
    public ViewGroup.LayoutParams getLP() {
        // By default the inflated view fills the width and wraps its height; subclasses override
        // this to size it differently.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
