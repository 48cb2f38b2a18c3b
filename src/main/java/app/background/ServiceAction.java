/*
 * Function0 whose id picks the action. Id 0 returns the service itself, which is how the Ktor
 * module receives it. Every other id calls handleCallback and returns y2.x_2.a.
 */
package app.background;

import com.galsatro.transfer.server.FileServerService;

import kotlin.jvm.functions.Function0;

public final class ServiceAction implements Function0 {
    public final int id;
    public final FileServerService service;

    public ServiceAction(FileServerService fileServerService, int i) {
        this.id = i;
        this.service = fileServerService;
    }

    @Override
    public final Object invoke() {
        // Ids 1, 2 and 3 and any unlisted id all behave the same.
        switch (this.id) {
            case 0:
                return this.service;
            case 1:
                this.service.handleCallback();
                return y2.x_2.a;
            case 2:
                this.service.handleCallback();
                return y2.x_2.a;
            case 3:
                this.service.handleCallback();
                return y2.x_2.a;
            default:
                this.service.handleCallback();
                return y2.x_2.a;
        }
    }
}
