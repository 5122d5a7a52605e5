package com.baijiayun.livebase.widgets.emoji;

/**
 * An emoji of the chat expression panel.
 */
public interface IExpressionModel {
    String getKey();

    /**
     * The name in square brackets, as written into chat text.
     */
    String getBoxName();

    String getName();

    String getNameEn();

    String getUrl();
}
