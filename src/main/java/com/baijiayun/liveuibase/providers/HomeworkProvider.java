package com.baijiayun.liveuibase.providers;

import androidx.core.content.FileProvider;

/**
 * The FileProvider that hands downloaded homework and courseware files to other apps for
 * opening; declared in the host manifest with the authority
 * {@code <process name>.homeworkProvider}.
 */
public class HomeworkProvider extends FileProvider {
}
