package deeplink;

import java.util.List;

/**
 * Decides how well a destination's deep links match a request: the higher the result, the better
 * the match (see {@code app.camera.compose.DeepLinkUtils}).
 */
public interface DeepLinkMatcher {
    int match(List list, DeepLinkEntry entry);
}
