package com.pelnefen.game.base.view.photopicker.event;

import com.pelnefen.game.base.view.photopicker.entity.PhotoItem;

/**
 * Selection callback that returns a boolean, unlike OnPhotoCheckedListener; checkState is passed
 * as an int.
 */
public interface OnPhotoSelectListener {

	/**
	 *  图片被选择或取消时回调
	 * @param position 当前position
	 * @param item 图片item
	 * @param checkState 是否选择图片
	 */
	boolean onPhotoSelect(int position, PhotoItem item, int checkState);
}
