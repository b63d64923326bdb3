package com.quasanex.app.huov7.feedback.model

/**
 * One row of a work order's conversation: the title (the user's first report) or a reply.
 * A Kotlin class because callers build rows with named arguments.
 */
data class FeedbackProblemDetailItemBean(
    var video: String? = null,
    var isTitle: Boolean = false,
    var isVideo: Boolean = false,
    var category: Int = 0,
    var type: Int = 0,
    var content: String = "",
    var images: ArrayList<String>? = null,
    var create_time: String? = null
)
