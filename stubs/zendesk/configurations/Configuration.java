// Stand-in for the support-chat SDK's screen configuration type (zendesk.configurations.Configuration,
// Zendesk's messaging SDK, which Maven Central does not serve): what a chat screen is opened with.
package zendesk.configurations;

public interface Configuration {
}
