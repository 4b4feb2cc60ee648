package reporting;

/** Stand-in for Crashlytics' core, holding its collection arbiter. */
public class CrashlyticsComponent {
    public final CollectionArbiter arbiter;

    public CrashlyticsComponent(CollectionArbiter arbiter) {
        this.arbiter = arbiter;
    }
}
