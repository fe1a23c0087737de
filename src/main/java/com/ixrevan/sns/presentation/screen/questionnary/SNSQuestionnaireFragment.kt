package com.ixrevan.sns.presentation.screen.questionnary

import androidx.fragment.app.Fragment

/**
 * Screen with a questionnaire the applicant fills in.
 */
class SNSQuestionnaireFragment : Fragment()
