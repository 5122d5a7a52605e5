package com.baijiayun.livebase.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads what kind of chat message a text is: an image as "[img:URL]", a single emoji as its
 * bracketed name (e.g. "[smile]"), anything else plain text.
 */
public class LPChatMessageParser {

    private static final Pattern IMAGE = Pattern.compile("^\\[img:(.+)]$");

    private final Set<String> emojiTokens = new HashSet<>();

    /**
     * @param expressions the room's emoji; each one is known by "[name]", "[name_en]" and "[key]"
     */
    public LPChatMessageParser(@Nullable List<LPExpressionModel> expressions) {
        if (expressions == null) {
            return;
        }
        for (LPExpressionModel expression : expressions) {
            if (expression == null) {
                continue;
            }
            addToken(expression.getName());
            addToken(expression.getNameEn());
            addToken(expression.getKey());
        }
    }

    private void addToken(String name) {
        if (!TextUtils.isEmpty(name)) {
            emojiTokens.add("[" + name + "]");
        }
    }

    /**
     * Image for "[img:URL]", Emoji for exactly one known emoji token, Text otherwise (also for
     * null).
     */
    public LPConstants.MessageType getMessageType(@Nullable String content) {
        if (content == null) {
            return LPConstants.MessageType.Text;
        }
        String trimmed = content.trim();
        if (IMAGE.matcher(trimmed).matches()) {
            return LPConstants.MessageType.Image;
        }
        if (emojiTokens.contains(trimmed)) {
            return LPConstants.MessageType.Emoji;
        }
        return LPConstants.MessageType.Text;
    }

    /**
     * The URL of an "[img:URL]" text, null for any other text.
     */
    @Nullable
    public String getImageUrl(@Nullable String content) {
        if (content == null) {
            return null;
        }
        Matcher matcher = IMAGE.matcher(content.trim());
        return matcher.matches() ? matcher.group(1).trim() : null;
    }
}
