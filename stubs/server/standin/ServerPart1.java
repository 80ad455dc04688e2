/*
 * Stand-in back end (see StandInServer): the calls of part 1, registered on the server.
 */
package standin;

final class ServerPart1 {
    private ServerPart1() {
    }

    static void register(StandInServer s) {
    }
}
