package com.baijiayun.videoplayer.subtitle;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the maker's player SDK: reads a subtitle file into a {@link Subtitle}. */
public interface SubtitleDecoder {
    Subtitle decode(InputStream input) throws IOException;
}
