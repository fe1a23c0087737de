/*
 * Resolves display text for a value of a given kind. It tries the applicant's field descriptors
 * first, then the applicant's fields under group, then a localized resource. The first two lookups
 * count only when kind is "field".
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.common.FieldKeys
import com.ixrevan.sns.core.data.source.dynamic.DataRepository

internal class DataValueLookup(
    private val fieldPath: String,
    private val viewModel: SNSEkycViewModel,
    private val group: String,
    private val dataState: DataRepository.DynamicDataState
) : Function2<String, String, String?> {
    override fun invoke(kind: String, value: String): String? {
        // fieldPath is split on dots into a key for the descriptor lookup. All three lookups run
        // before the when, even if kind is not "field" and their results are dropped.
        val baseField = FieldKeys.toKey(fieldPath.split('.'))
        val fieldText = viewModel.applicant()?.dataModel?.descriptors?.get(baseField)?.values?.get(value)
        val groupText = viewModel.applicant()?.dataModel?.fields?.get(group)?.get(value)
        // For example, kind "field" and value "x" give the key sns_data_field_x.
        val resourceText = dataState.resourceText(String.format("sns_data_%s_%s", kind, value))
        // Field-specific texts win over the localized resource; a field falls back to its raw value.
        return when {
            fieldText != null && kind == "field" -> fieldText
            groupText != null && kind == "field" -> groupText
            resourceText != null -> resourceText
            kind == "field" -> value
            else -> null
        }
    }
}
