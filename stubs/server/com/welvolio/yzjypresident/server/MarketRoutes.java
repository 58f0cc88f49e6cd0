/*
 * Part of the stand-in server (see StubServer): app/market/getMarketReport, the lead statistics.
 * Computed from the "leads" records of data.json: {orgId, employee ("" while unassigned), time,
 * valid, trialed (attended a trial class), state: unDistributed, followIng, needTrialClass,
 * needSignUp, signUp or unSignUp}.
 */
package com.welvolio.yzjypresident.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MarketRoutes {
    private static final long WEEK = 7 * 24 * 3600 * 1000L;

    /**
     * Per opType: the stateStas counts; employeeStas lists (list:count); marketMonthStats lists,
     * one number per range (list:count).
     */
    private static final String[][] REPORTS = {
            null,
            {"valid unValid", "validNums:valid unValidNums:unValid", "success:valid fail:unValid"},
            {"followIng needTrialClass needSignUp unDistributed trialedClass",
                    "followIngNums:followIng needTrialClassNums:needTrialClass needSignUpNums:needSignUp hasTrialClassNums:trialedClass",
                    "followIngNums:followIng needTrialClassNums:needTrialClass needSignUpNums:needSignUp unDistributedNums:unDistributed hasTrialClassNums:trialedClass"},
            {"trialedSignUp trialedUnSignUp", "trialSignNums:trialedSignUp trialUnSignNums:trialedUnSignUp",
                    "success:trialedSignUp fail:trialedUnSignUp"},
            {"signUp unSignUp directSign", "signUpNums:signUp unSignUpNums:unSignUp",
                    "success:signUp fail:unSignUp directSignNums:directSign"},
    };

    private MarketRoutes() {
    }

    static void register(StubServer server) {
        server.route("/app/market/getMarketReport", r -> report(server, r));
    }

    /** Whether a lead counts as this state. */
    private static boolean is(JsonObject lead, String count) {
        String state = lead.get("state").getAsString();
        boolean trialed = lead.get("trialed").getAsBoolean();
        switch (count) {
            case "valid":
                return lead.get("valid").getAsBoolean();
            case "unValid":
                return !lead.get("valid").getAsBoolean();
            case "directSign":
                return state.equals("signUp") && !trialed;
            case "trialedSignUp":
                return state.equals("signUp") && trialed;
            case "trialedUnSignUp":
                return state.equals("unSignUp") && trialed;
            case "trialedClass":
                return trialed;
            default:
                return state.equals(count);
        }
    }

    private static int count(List<JsonObject> leads, String count, String employee, long begin, long end) {
        int n = 0;
        for (JsonObject lead : leads) {
            long time = StubServer.millis(lead.get("time").getAsString());
            if (is(lead, count) && (employee == null || employee.equals(lead.get("employee").getAsString()))
                    && time >= begin && time <= end) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject report(StubServer server, JsonObject request) {
        List<Integer> orgIds = server.orgIds("", request.get("orgId"));
        if (server.expired(orgIds)) {
            JsonObject answer = StubServer.code(8);
            answer.addProperty("success", false);
            answer.addProperty("message", "机构服务已到期");
            return answer;
        }
        int opType = request.get("opType").getAsInt();
        long now = System.currentTimeMillis();
        // endTime 0 (the 跟进 page): everything up to now
        long end = request.get("endTime").getAsLong() > 0 ? request.get("endTime").getAsLong() : now;
        long begin = request.get("startTime").getAsLong();
        List<JsonObject> leads = new ArrayList<>();
        Set<String> employees = new LinkedHashSet<>();
        for (JsonObject lead : server.records("leads")) {
            long time = StubServer.millis(lead.get("time").getAsString());
            // opType 2 counts the valid leads alone
            if (orgIds.contains(lead.get("orgId").getAsInt()) && time >= begin && time <= end
                    && (opType != 2 || lead.get("valid").getAsBoolean())) {
                leads.add(lead);
                if (!lead.get("employee").getAsString().isEmpty()) {
                    employees.add(lead.get("employee").getAsString());
                }
            }
        }
        // The ranges asked for; none given: the leads' age in weeks (1周内 .. 4周以上)
        List<long[]> ranges = new ArrayList<>();
        for (JsonElement e : request.getAsJsonArray("timeRange")) {
            JsonObject range = e.getAsJsonObject();
            ranges.add(new long[]{range.get("starttime").getAsLong(), range.get("endTime").getAsLong()});
        }
        for (int i = 0; request.getAsJsonArray("timeRange").size() == 0 && i < 5; i++) {
            ranges.add(new long[]{i == 4 ? Long.MIN_VALUE : now - (i + 1) * WEEK + 1, now - i * WEEK});
        }
        String[] report = REPORTS[opType];
        JsonObject states = new JsonObject();
        for (String count : report[0].split(" ")) {
            states.addProperty(count, count(leads, count, null, Long.MIN_VALUE, Long.MAX_VALUE));
        }
        JsonObject employeeStas = new JsonObject();
        JsonArray names = new JsonArray();
        employees.forEach(names::add);
        employeeStas.add("names", names);
        for (String list : report[1].split(" ")) {
            JsonArray nums = new JsonArray();
            for (String employee : employees) {
                nums.add(count(leads, list.split(":")[1], employee, Long.MIN_VALUE, Long.MAX_VALUE));
            }
            employeeStas.add(list.split(":")[0], nums);
        }
        JsonObject months = new JsonObject();
        for (String list : report[2].split(" ")) {
            JsonArray nums = new JsonArray();
            for (long[] range : ranges) {
                nums.add(count(leads, list.split(":")[1], null, range[0], range[1]));
            }
            months.add(list.split(":")[0], nums);
        }
        JsonObject data = new JsonObject();
        data.add("stateStas", states);
        data.add("employeeStas", employeeStas);
        data.add("marketMonthStats", months);
        JsonObject answer = StubServer.code(1);
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }
}
