// Stand-in for the app's backend server (see StubServer): one endpoint group, as RESTInterface groups them.
package stubserver;

/**
 * One group of endpoints (User, Personal, SystemServer...). Each group registers its paths on the
 * server; StubServer.GROUPS lists the groups that are served.
 */
public interface Group {
    void register(StubServer server);
}
