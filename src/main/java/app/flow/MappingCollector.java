package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of a mapped flow: emit(value, continuation) maps the value and hands it on downstream.
 */
public interface MappingCollector extends FlowCollector {
}
