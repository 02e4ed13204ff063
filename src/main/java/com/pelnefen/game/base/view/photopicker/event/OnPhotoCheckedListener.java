package com.pelnefen.game.base.view.photopicker.event;

import android.view.View;

/**
 * Reports a check change together with the view, as a boolean state, and returns nothing.
 */
public interface OnPhotoCheckedListener {
	/**
	 * item 被选中或被取消
	 *
	 * @param buttonView
	 * @param position 选中的位置
	 * @param isChecked 是否被选中
	 */
	void onItemChecked(View buttonView, int position, boolean isChecked);
}
