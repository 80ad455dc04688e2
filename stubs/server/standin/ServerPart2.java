/*
 * Stand-in back end (see StandInServer): the calls of part 2, registered on the server.
 */
package standin;

final class ServerPart2 {
    private ServerPart2() {
    }

    static void register(StandInServer s) {
    }
}
