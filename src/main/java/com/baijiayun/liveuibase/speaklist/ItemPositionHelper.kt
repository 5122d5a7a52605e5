package com.baijiayun.liveuibase.speaklist

/**
 * Keeps the order of the speak-list items — presenter first, then video, then audio-only users,
 * each group in arrival order — and tells the speak fragment where a changed tile has to go. The
 * presenter's video is the main video, not a tile: its item is told ADD while the video is on,
 * REMOVE while it is off.
 */
class ItemPositionHelper {

    /**
     * The order among tiles, lowest first, is set by rank(), not by these constants.
     */
    enum class ActionType { ADD, REMOVE, FULL_SCREEN }

    /** Move [item]: ADD at [value] (index among the tiles), or REMOVE. */
    data class ItemAction(val item: SpeakItem, val action: ActionType, val value: Int)

    /** The items in display order (the presenter's first). */
    val speakItems = ArrayList<SpeakItem>()

    /**
     * Returns the first match. A null identity matches only an item whose identity is null.
     */
    fun getSpeakItemByIdentity(identity: String?): SpeakItem? = speakItems.firstOrNull { it.identity == identity }

    /**
     * Matches by equals on the item, not by identity.
     */
    fun isExist(item: SpeakItem) = speakItems.contains(item)

    /**
     * Lower rank sorts first. Within one rank, items keep their arrival order, because an item is
     * inserted before the first item of higher rank only.
     */
    private fun rank(item: SpeakItem) = when (item.itemType) {
        SpeakItemType.Presenter -> 0
        SpeakItemType.Record -> 1
        SpeakItemType.Video -> 2
        SpeakItemType.Audio -> 3
        SpeakItemType.Apply -> 4
        null -> 5
    }

    /**
     * Puts [item] where it belongs for its current type and returns the moves to apply to the
     * views: nothing when it is already there; a REMOVE then an ADD when it moves; a REMOVE when
     * it neither streams audio nor video (a [Playable] that has gone quiet).
     */
    fun processItemActions(item: SpeakItem): List<ItemAction> {
        val actions = ArrayList<ItemAction>()
        val oldIndex = speakItems.indexOf(item)
        // Items that are not Playable are always kept. The presenter is kept even when silent, so
        // its slot stays first.
        val keep = item !is Playable || item.hasAudio() || item.hasVideo() || item.itemType == SpeakItemType.Presenter
        if (!keep) {
            if (oldIndex >= 0) {
                speakItems.removeAt(oldIndex)
                actions.add(ItemAction(item, ActionType.REMOVE, oldIndex))
            }
            return actions
        }
        // Taken out before the search, so the item never counts against itself.
        if (oldIndex >= 0) speakItems.removeAt(oldIndex)
        // Example: with [Presenter, Video A, Audio B], a new Video C lands at 2, giving
        // [Presenter, A, C, B], and its tile index is 1.
        var newIndex = speakItems.indexOfFirst { rank(it) > rank(item) }
        if (newIndex < 0) newIndex = speakItems.size
        speakItems.add(newIndex, item)
        // The presenter gets a move on every call, even if nothing changed, always at 0.
        if (item is Playable && item.itemType == SpeakItemType.Presenter) {
            actions.add(ItemAction(item, if (item.hasVideo()) ActionType.ADD else ActionType.REMOVE, 0))
        } else if (oldIndex != newIndex) {
            if (oldIndex >= 0) actions.add(ItemAction(item, ActionType.REMOVE, oldIndex))
            // the index among the tiles, which the presenter is not
            actions.add(ItemAction(item, ActionType.ADD, speakItems.subList(0, newIndex).count { it.itemType != SpeakItemType.Presenter }))
        }
        return actions
    }

    /** Removes [item]; returns the REMOVE move, or nothing when it was not listed. */
    fun processUserLeaveActions(item: SpeakItem): List<ItemAction> {
        val index = speakItems.indexOf(item)
        if (index < 0) return emptyList()
        speakItems.removeAt(index)
        return listOf(ItemAction(item, ActionType.REMOVE, index))
    }

    /**
     * Emits no moves; the caller has to drop the views itself.
     */
    fun clear() = speakItems.clear()
}
