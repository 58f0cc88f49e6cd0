/*
 * Part of the stand-in server (see StubServer): a student's detail and account.
 */
package com.welvolio.yzjypresident.server;

final class StudentRoutes {
    private StudentRoutes() {
    }

    static void register(StubServer server) {
    }
}
