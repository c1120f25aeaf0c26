package vrts.ob.ci.dom;

/**
 * Stand-in for the server client's handle on an interface that a provider implements for an object
 * (IData.getInterface). The stand-in server hands out none.
 */
public interface ProviderInterface {
}
