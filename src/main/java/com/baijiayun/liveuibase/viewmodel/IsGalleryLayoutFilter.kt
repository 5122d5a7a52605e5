/*
 * Predicate that lets through only room layout modes equal to GALLERY.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants

internal object IsGalleryLayoutFilter : (LPConstants.RoomLayoutMode) -> Boolean {
    override fun invoke(layoutMode: LPConstants.RoomLayoutMode) = layoutMode == LPConstants.RoomLayoutMode.GALLERY
}
