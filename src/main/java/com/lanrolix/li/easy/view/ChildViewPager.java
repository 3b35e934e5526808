/*
 * A ViewPager that keeps its parent from taking its drags while it has two or more pages. It
 * treats a touch that lifts close to where it went down as a tap and passes that tap to
 * OnSingleTouchListener.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {

    PointF downPoint = new PointF();
    OnSingleTouchListener onSingleTouchListener;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {//如果有两个以上的子veiw则请求父层不拦截touch消息

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                // The parent is told not to intercept, so its own scrolling cannot take over the
                // gesture. This is asked again on every move.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distance from the down point: (10,10) to (12,13) is about 3.6, so it counts as a
                // tap. (10,10) to (13,14) is exactly 5, so it goes on to the pager.
                float length = PointF.length(ev.getX()-downPoint.x, ev.getY()-downPoint.y);
                if(length<5){
                    onSingleTouch(this);
                    // A tap returns here, so super.onTouchEvent never sees this ACTION_UP.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
    public void onSingleTouch(View view){
        if(onSingleTouchListener!=null) {
            onSingleTouchListener.onSingleTouch(view);
        }
    }
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener){
        this.onSingleTouchListener = onSingleTouchListener;
    }
    public interface OnSingleTouchListener{
        public void onSingleTouch(View view);
    }
}
