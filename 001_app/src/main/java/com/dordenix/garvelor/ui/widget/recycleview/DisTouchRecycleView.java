/*
 * RecyclerView whose own onTouchEvent always returns false without calling the parent class. The
 * list never handles drags itself, and unconsumed touches pass up to its parent.
 */
package com.dordenix.garvelor.ui.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DisTouchRecycleView extends RecyclerView {
    public DisTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e){
        return false;
    }
}
