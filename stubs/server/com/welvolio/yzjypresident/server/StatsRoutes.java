/*
 * Part of the stand-in server (see StubServer): the statistics routes (income, consumption, owes, revenue and expenditure, sundry costs).
 */
package com.welvolio.yzjypresident.server;

final class StatsRoutes {
    private StatsRoutes() {
    }

    static void register(StubServer server) {
    }
}
