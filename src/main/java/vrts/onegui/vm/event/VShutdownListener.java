package vrts.onegui.vm.event;

import java.util.EventListener;

/**
 * Application is about to get shutdown.
 */
public interface VShutdownListener extends EventListener {

    /**
     * Prepare to shutdown.
     */
    public void shutdown(VShutdownEvent ev);

}
