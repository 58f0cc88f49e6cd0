/*
 * Part of the stand-in server (see StubServer): a student's detail and account.
 */
package com.welvolio.yzjypresident.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class StudentRoutes {
    private StudentRoutes() {
    }

    static void register(StubServer server) {
        server.route("/AppSvr/BossOrgStudentDetail/", r -> detail(server, r));
        server.route("/app/parent/accountDetail", r -> account(server, r));
    }

    /** The student with this uuid in the organisation, or null. */
    private static JsonObject student(StubServer server, String uuid, int orgId) {
        for (JsonObject student : server.records("students")) {
            if (student.get("uuid").getAsString().equals(uuid) && student.get("orgId").getAsInt() == orgId) {
                return student;
            }
        }
        return null;
    }

    /** The student's account records in the organisation, oldest first. */
    private static List<JsonObject> records(StubServer server, String uuid, int orgId) {
        List<JsonObject> list = server.records("accountRecords");
        list.removeIf(r -> !r.get("studentUuid").getAsString().equals(uuid) || r.get("orgId").getAsInt() != orgId);
        list.sort(Comparator.comparing(r -> r.get("createTime").getAsString()));
        return list;
    }

    private static double amount(JsonObject record, String key) {
        return record.has(key) ? record.get(key).getAsDouble() : 0;
    }

    /** Purchased class hours, owed fees (attendance arrears), school time (seconds) and total score. */
    private static JsonObject detail(StubServer server, JsonObject request) {
        String uuid = request.get("uuid").getAsString();
        JsonObject student = student(server, uuid, request.get("orgId").getAsInt());
        if (student == null) {
            return StubServer.code(0);
        }
        int purchased = 0;
        double owed = 0;
        for (JsonObject record : records(server, uuid, student.get("orgId").getAsInt())) {
            int type = record.get("isLive").getAsInt() == 1 ? -1 : record.get("recordType").getAsInt();
            purchased += type == 1 ? record.get("purchasedNums").getAsInt() : 0;
            owed += type == 4 ? amount(record, "totalAmount") : 0;
        }
        double score = 0;
        for (int i = 0; i < student.getAsJsonArray("scores").size(); i++) {
            score += student.getAsJsonArray("scores").get(i).getAsDouble();
        }
        String leaveTime = student.get("leaveTime").getAsString();
        JsonObject answer = StubServer.code(1);
        answer.addProperty("purchased", purchased);
        answer.addProperty("owed", (int) owed);
        answer.addProperty("createTime", StubServer.millis(student.get("createTime").getAsString()) / 1000);
        answer.addProperty("leaveTime", leaveTime.isEmpty() ? 0 : StubServer.millis(leaveTime) / 1000);
        answer.addProperty("score", score);
        return answer;
    }

    /**
     * The account: recharges add to the recharge and gift balances, purchases, attendance arrears and
     * paid live courses are paid from the recharge balance, a settlement returns money to both, a refund
     * takes it out of both. Each record carries the balance after it; the newest comes first.
     */
    private static JsonObject account(StubServer server, JsonObject request) {
        String uuid = request.get("userUuid").getAsString();
        JsonObject student = student(server, uuid, request.get("orgId").getAsInt());
        JsonObject answer = new JsonObject();
        if (student == null) {
            answer.addProperty("success", false);
            answer.addProperty("code", 0);
            answer.addProperty("message", "没有该学生的账户");
            return answer;
        }
        double deposit = 0, consumption = 0, recharge = 0, gift = 0;
        JsonArray list = new JsonArray();
        for (JsonObject record : records(server, uuid, student.get("orgId").getAsInt())) {
            int type = record.get("recordType").getAsInt();
            double total = amount(record, "totalAmount");
            if (record.get("isLive").getAsInt() == 1) {
                if (record.get("state").getAsInt() == 1) {
                    consumption += total;
                    recharge -= total;
                }
            } else if (type == 0) {
                deposit += amount(record, "depositAmount");
                recharge += amount(record, "depositAmount");
                gift += amount(record, "giftAmount");
            } else if (type == 1 || type == 2 || type == 4) {
                consumption += total;
                recharge -= total;
            } else if (type == 3) {
                consumption -= total;
                recharge += amount(record, "depositAmount");
                gift += amount(record, "giftAmount");
            } else if (type == 5) {
                recharge -= amount(record, "depositAmount");
                gift -= amount(record, "giftAmount");
            }
            JsonObject item = record.deepCopy();
            item.remove("studentUuid");
            item.remove("orgId");
            item.addProperty("studentName", student.get("name").getAsString());
            item.addProperty("balance", recharge + gift);
            list.add(item);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", recharge + gift);
        data.addProperty("depositAmount", deposit);
        data.addProperty("consumptionAmount", consumption);
        data.addProperty("rechargeBalance", recharge);
        data.addProperty("giftBalance", gift);
        data.add("accountDetailRecords", newestFirst);
        answer.addProperty("success", true);
        answer.addProperty("code", 1);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }
}
