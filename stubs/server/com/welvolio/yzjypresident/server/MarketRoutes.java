/*
 * Part of the stand-in server (see StubServer): app/market/getMarketReport, the lead statistics.
 */
package com.welvolio.yzjypresident.server;

final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(StubServer server) {
    }
}
