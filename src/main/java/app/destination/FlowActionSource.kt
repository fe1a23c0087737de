package app.destination

/**
 * An action a rider screen hands on to be carried out elsewhere: open the support chat
 * ([OpenChat]), a flow's tutorial ([OpenTutorial]) or a web page ([OpenWebView]).
 */
interface FlowActionSource
