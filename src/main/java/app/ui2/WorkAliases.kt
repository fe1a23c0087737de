package app.ui2

/** WorkManager's stored work description and its input data, as WorkInputUtils names them. */
typealias WorkInput = androidx.work.impl.model.WorkSpec

typealias WorkData = androidx.work.Data
