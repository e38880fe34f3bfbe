/*
 * Binder stub that answers each ServiceStubBase query by calling one native method of its owning
 * GuardService: getCode uses d, getState a, getStatus c and isRunning b.
 */
package velp;

class ServiceBinder extends ServiceStubBase {
    final GuardService service;

    ServiceBinder(GuardService guardService) {
        this.service = guardService;
    }

    @Override
    public int getCode() {
        return this.service.d();
    }

    @Override
    public int getState() {
        return this.service.a();
    }

    @Override
    public int getStatus() {
        return this.service.c();
    }

    @Override
    public boolean isRunning() {
        return this.service.b();
    }
}
