package com.ixrevan.sns.core.data.source.applicant.remote

import com.ixrevan.sns.core.data.model.Applicant

/**
 * Applicant calls answer with the applicant record itself.
 */
typealias ApplicantResponse = Applicant
