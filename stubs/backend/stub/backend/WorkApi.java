/*
 * Backend stand-in (stubs/backend): work. Service requests (open and member requests, quick replies,
 * schedules, providers, leads, closing), jobs and applications, project logs with tasks, expenses, notes
 * and invoices, buy-sell ads, action items (notifications), and the analytics records.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.dbl;
import static stub.backend.Call.num;
import static stub.backend.Call.row;
import static stub.backend.Call.str;

class WorkApi {

    static void register(BackendServer s) {
        // requests: kept as posts of type Request, shown on the walls of the communities they went to
        s.on("api/api/MakeGetassistRequest", WorkApi::makeRequest);
        s.on("api/api/MakeGetassistOpenRequest", WorkApi::makeRequest);
        s.on("api/api/requestQuickReply", c -> {
            Map<String, Object> r = request(c);
            Map<String, Object> u = c.me();
            Map<String, Object> pre = c.m("preDefinedReply");
            String text = c.has("diaryNotesKey") ? c.s("diaryNotesKey") : c.has("replyText") ? c.s("replyText") : str(pre.get("message"));
            Map<String, Object> m = c.store.add("threadMessages", row("messageDetailId", str(c.store.id()), "messageType", "reply",
                    "subject", r.get("requestTitle"), "body", text, "createdBy", str(u.get("userId")), "refObjectType", "Request",
                    "refObjectIdorguid", str(r.get("postId")), "createdAt", Store.now(), "fromUserId", str(u.get("userId")),
                    "fromUserGuid", u.get("guid"), "fromImageUrl", u.get("profileImageUrl"), "fromUsername", u.get("username"),
                    "userRole", u.get("role"), "threadId", threadOf(c, r)));
            providers(r).add(u.get("userId"));
            answer(c, r, "Request_Reply").put("content", text);
            c.store.notify(r.get("created_by"), "requestAppointmentReply", u.get("username") + " replied to your request", r.get("postId"));
            return row("threadMessagesList", List.of(m), "requestId", str(r.get("postId")));
        });
        s.on("api/api/requestQuickReplyList", c -> {
            Map<String, Object> r = request(c);
            return new ArrayList<Object>(c.store.all("threadMessages", "threadId", threadOf(c, r)));
        });
        s.on("api/api/RequestSelectSchedule", c -> {
            Map<String, Object> r = request(c);
            r.put("requestAppointmentDt", c.s("scheduleDatetime"));
            r.put("requestAppointmentStatus", "selected");
            r.put("selectedSlot", c.i("scheduleSlot"));
            r.put("isUserScheduleStatus", true);
            for (Object o : Call.list(r.get("scheduled"))) {
                Map<String, Object> slot = Call.map(o);
                if (num(slot.get("scheduldeSlot")) != c.i("scheduleSlot")) continue;
                slot.putAll(row("scheduldeBookedBy", str(c.meId()), "scheduldeSatus", 1, "isShowSchedulde", false, "scheduldeSatusTextInfo", "Awaiting Customer Confirmation"));
            }
            // the requestor gets the chosen time on a row of its own, to accept or decline
            answer(c, r, "Assist_Appointment_Request").putAll(row("requestAppointmentDt", c.s("scheduleDatetime"), "requestAppointmentStatus", "selected",
                    "scheduldeSatusTextInfo", "Awaiting Customer Confirmation", "content", "Awaiting Customer Confirmation"));
            return row("requestId", str(r.get("postId")), "requestAppointmentDt", r.get("requestAppointmentDt"));
        });
        s.on("api/api/RequestAcceptSchedule", c -> schedule(c, "accepted", "requestAppointmentAccepted"));
        s.on("api/api/RequestDeclineSchedule", c -> schedule(c, "declined", "requestAppointmentDecline"));
        s.on("api/api/RequestSelectProvider", c -> {
            Map<String, Object> r = request(c);
            Map<String, Object> p = c.store.user(c.i("providerId"));
            if (p == null) throw new BackendServer.Fail(404, "Unknown provider");
            r.put("requestProviderId", str(p.get("userId")));
            r.put("requestProviderUsername", p.get("username"));
            r.put("state", "selected");
            r.put("stateText", "Provider selected");
            r.put("contactShared", row("isName", c.b("isName"), "isAddress", c.b("isAddress"), "isEmail", c.b("isEmail"), "isPhone", c.b("isPhone")));
            c.store.notify(p.get("userId"), "requestAppointmentSelected", "You were selected for " + r.get("requestTitle"), r.get("postId"));
            return row("requestId", str(r.get("postId")), "requestProviderId", r.get("requestProviderId"));
        });
        s.on("api/api/RequestLeadPurchase", c -> {
            Map<String, Object> r = request(c);
            List<Object> buyers = Call.list(r.computeIfAbsent("leadBuyers", k -> new ArrayList<>()));
            boolean bought = buyers.stream().anyMatch(id -> Store.same(id, c.meId()));
            // a paid lead (a request to businesses) is a billing check: unpaid here, unless a test marked it bought
            if (!bought && num(r.get("requestType")) == 1) {
                BackendServer.Fail unpaid = new BackendServer.Fail(11010, "Your plan has no lead credit for this request");
                unpaid.data = row("url", c.server.baseUrl() + "/plans", "message", unpaid.getMessage());
                throw unpaid;
            }
            if (!bought) buyers.add(c.meId());
            r.put("leadBuyers", buyers);
            return List.of();
        });
        s.on("request/getRequestCloseReasons", c -> AccountApi.ref(c, "closeReasons"));
        s.on("request/closeRequest", c -> {
            Map<String, Object> r = c.store.must("posts", "requestId", str(c.get("requestId")));
            r.put("state", "6"); // the app reads 1 as open, 6 as closed
            r.put("stateText", "Closed");
            r.put("closeReasons", c.get("reasonData"));
            r.put("closeComment", c.s("comment"));
            for (Object p : providers(r)) c.store.notify(p, "requestAppointmentClosed", "Request closed: " + r.get("requestTitle"), r.get("postId"));
            // the app reads the answer as the list of reasons the request was closed with
            return Call.list(c.get("reasonData"));
        });
        // jobs
        s.on("api/api/JobSettings", c -> {
            Map<String, Object> js = new LinkedHashMap<>(Call.map(c.store.reference.get("jobSettings")));
            js.put("userExpertise", AccountApi.ref(c, "expertise"));
            return js;
        });
        s.on("api/api/createJobRequest", c -> {
            Map<String, Object> u = c.me();
            if (c.s("jobTitle").trim().isEmpty()) throw new BackendServer.Fail(400, "Job title is required");
            List<Object> slots = new ArrayList<>();
            int n = 0;
            for (Object t : c.l("timeSlot")) slots.add(row("slot", ++n, "jobAppDatetime", str(t), "selectedSlot", false, "statusText", "Open"));
            c.store.add("jobs", row("jobId", str(c.store.id()), "jobGuid", Store.uuid(), "jobTitle", c.s("jobTitle"), "jobDesc", c.s("jobDescription"),
                    "companyDesc", c.s("jobCompanyDesc"), "companyName", u.get("companyName"), "jobDesiredSkills", c.s("jobDesiredSkills"),
                    "jobExperience", c.s("jobExperience"), "jobFunction", c.s("jobFunction"), "jobType", c.s("jobType"), "jobCategory", c.s("jobIndustry"),
                    "expertiseId", c.s("expertiseId"), "selectedRadius", c.s("selectedRadius"), "jobState", 1, "jobStateText", "Active",
                    "jobCreatedAt", Store.now(), "jobCreatedBy", str(u.get("userId")), "jobCreatedByUsername", u.get("username"),
                    "jobCreatedByEmail", c.has("jobEmail") ? c.s("jobEmail") : u.get("email"), "jobCreatedByPhone", c.s("jobPhone"),
                    "jobCreatedByCompanyName", u.get("companyName"), "jobCreatedByProfileImageUrl", u.get("profileImageUrl"),
                    "jobCreatedByZip", u.get("zip"), "profileImage", u.get("profileImageUrl"), "attachment", c.m("attachmentData"),
                    "apptSchedule", slots, "applicants", new ArrayList<>(), "jobViewCount", 0, "isFreeInterviewSchedule", !slots.isEmpty()));
            return List.of();
        });
        s.on("api/api/GetJobSearchList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> j : c.store.t("jobs")) {
                if (num(j.get("jobState")) != 1) continue;
                if (c.has("searchText") && !(str(j.get("jobTitle")) + " " + j.get("jobDesc")).toLowerCase().contains(c.s("searchText").toLowerCase())) continue;
                if (c.has("jobType") && !c.s("jobType").equalsIgnoreCase(str(j.get("jobType")))) continue;
                if (c.has("jobFunction") && !c.s("jobFunction").equalsIgnoreCase(str(j.get("jobFunction")))) continue;
                if (c.has("jobExperience") && !c.s("jobExperience").equalsIgnoreCase(str(j.get("jobExperience")))) continue;
                out.add(job(c, j));
            }
            return WallApi.page(out, c.i("limitOffset"));
        });
        s.on("api/api/getMyJobList", c -> {
            List<Object> active = new ArrayList<>(), closed = new ArrayList<>();
            for (Map<String, Object> j : c.store.all("jobs", "jobCreatedBy", str(c.meId()))) (num(j.get("jobState")) == 1 ? active : closed).add(job(c, j));
            return row("activeJobs", active, "closeJobs", closed);
        });
        s.on("api/api/GetJobDetails", c -> {
            Map<String, Object> j = c.store.must("jobs", "jobId", c.get("jobId"));
            if (!Store.same(j.get("jobCreatedBy"), c.meId())) j.put("jobViewCount", num(j.get("jobViewCount")) + 1);
            return List.of(job(c, j));
        });
        s.on("api/api/GetJobCompanyDetails", c -> List.of(c.store.view(c.me(), null)));
        s.on("api/api/jobApplyRequest", c -> {
            Map<String, Object> j = c.store.must("jobs", "jobId", c.get("jobId"));
            Map<String, Object> u = c.me();
            List<Object> applicants = Call.list(j.get("applicants"));
            if (applicants.stream().anyMatch(a -> Store.same(Call.map(a).get("userId"), u.get("userId")))) throw new BackendServer.Fail(400, "You already applied for this job");
            applicants.add(row("userId", u.get("userId"), "text", c.s("jobApplicationText"), "slot", c.s("selectedScheduleSlot"), "attachment", c.m("attachmentData"), "at", Store.now()));
            for (Object slot : Call.list(j.get("apptSchedule"))) {
                Map<String, Object> sl = Call.map(slot);
                if (Store.same(sl.get("slot"), c.get("selectedScheduleSlot"))) { sl.put("bookedBy", str(u.get("userId"))); sl.put("bookedByUserName", u.get("username")); sl.put("statusText", "Booked"); }
            }
            c.store.notify(j.get("jobCreatedBy"), "jobSelectCandidate", u.get("username") + " applied for " + j.get("jobTitle"), j.get("jobId"));
            return List.of();
        });
        // project logs
        s.on("mobile/projectlog/getProjectLogsList", c -> {
            List<Object> projects = new ArrayList<>(), requests = new ArrayList<>();
            for (Map<String, Object> p : c.store.all("projectLogs", "userId", str(c.meId())))
                (str(p.get("requestId")).isEmpty() ? projects : requests).add(projectLog(c, p));
            return List.of(row("projectList", projects, "requestList", requests));
        });
        s.on("mobile/projectlog/getProjectLogDetailsById", c -> projectLog(c, log(c)));
        s.on("mobile/projectlog/addProjectLog", c -> {
            if (c.s("title").trim().isEmpty()) throw new BackendServer.Fail(400, "Title is required");
            Map<String, Object> p = new LinkedHashMap<>(c.body);
            p.put("_id", Store.uuid());
            p.put("userId", str(c.meId()));
            p.put("type", "project");
            p.put("currency", "USD");
            p.put("createdAt", Store.now());
            p.put("invoiceNumberPrefix", "INV-");
            p.put("isInvoiceSent", false);
            c.store.add("projectLogs", p);
            return List.of(str(p.get("_id")));
        });
        s.on("mobile/projectlog/addUpdateProjectLogNotes", c -> {
            log(c);
            Map<String, Object> n = c.b("isUpdate") ? c.store.must("notes", "_id", c.get("_id")) : c.store.add("notes", row("_id", c.has("_id") ? c.get("_id") : Store.uuid(), "projectLogId", c.s("projectLogId")));
            List<Object> attachment = new ArrayList<>(Call.list(n.get("attachment")));
            for (Object d : c.l("deleteAttachment")) attachment.removeIf(a -> Store.same(Call.map(a).get("guid"), Call.map(d).get("guid")));
            attachment.addAll(c.l("attachment"));
            n.put("desc", c.s("desc"));
            n.put("attachment", attachment);
            n.put("updatedAt", Store.now());
            return n;
        });
        s.on("mobile/projectlog/getProjectLogNotesList", c -> { log(c); return new ArrayList<Object>(c.store.all("notes", "projectLogId", c.s("projectLogId"))); });
        s.on("mobile/projectlog/removeProjectLogNotes", c -> { log(c); return c.store.t("notes").removeIf(n -> Store.same(n.get("_id"), c.get("_id"))); });
        s.on("mobile/projectlog/addUpdateProjectLogTaskOrExpense", c -> {
            log(c);
            Map<String, Object> t = c.has("_id") ? c.store.must("tasks", "_id", c.get("_id")) : c.store.add("tasks", row("_id", Store.uuid(), "isDone", false));
            for (String k : new String[]{"projectLogId", "name", "desc", "currency", "type", "unit"}) t.put(k, c.s(k));
            for (String k : new String[]{"quantity", "ratePerUnit"}) t.put(k, dbl(c.get(k)));
            t.put("totalAmount", c.has("totalAmount") ? dbl(c.get("totalAmount")) : dbl(c.get("quantity")) * dbl(c.get("ratePerUnit")));
            return t;
        });
        s.on("mobile/projectlog/removeProjectLogTaskOrExpense", c -> { log(c); return c.store.t("tasks").removeIf(t -> Store.same(t.get("_id"), c.get("_id"))); });
        s.on("mobile/projectlog/updateProjectLogTaskStatus", c -> { log(c); c.store.must("tasks", "_id", c.get("_id")).put("isDone", c.b("status")); return true; });
        s.on("mobile/projectlog/calculateInvoiceGrandTotal", c -> invoiceTotals(c, dbl(c.get("grossAmount")), c.get("discountPercentage"), c.get("discountAmount"), c.s("discountDescription"), c.s("userZip")));
        s.on("mobile/projectlog/generateProjectLogInvoice", c -> invoice(c, true));
        s.on("mobile/projectlog/getProjectLogInvoiceDetails", c -> invoice(c, false));
        s.on("mobile/projectlog/sendProjectLogInvoice", c -> {
            Map<String, Object> p = log(c);
            Map<String, Object> inv = c.store.must("invoices", "projectLogId", c.s("projectLogId"));
            inv.putAll(c.body);
            inv.put("sentAt", Store.now());
            p.put("isInvoiceSent", true);
            p.put("invoiceNumber", inv.get("invoiceNumber"));
            return true;
        });
        s.on("mobile/projectlog/shareProjectLogPdf", c -> {
            Map<String, Object> p = log(c);
            StringBuilder text = new StringBuilder("Project log: " + p.get("title") + "\n" + str(p.get("desc")) + "\n");
            for (Map<String, Object> n : c.store.all("notes", "projectLogId", p.get("_id"))) text.append("- ").append(n.get("desc")).append('\n');
            String key = "notes/" + p.get("_id") + ".pdf";
            Files.put(c.store, "/getassist-production/" + key, Files.pdf(text.toString()), "application/pdf");
            return key;
        });
        // buy-sell
        s.on("mobile/classified/insertClassified", c -> {
            // the app names a new ad itself (its _id), so an _id not yet stored is a new ad
            Map<String, Object> ad = c.has("_id") ? c.store.find("classifieds", "_id", c.get("_id")) : null;
            if (ad == null) ad = c.store.add("classifieds", row("_id", c.has("_id") ? c.get("_id") : Store.uuid()));
            List<Object> attachment = new ArrayList<>(Call.list(ad.get("attachment")));
            for (Object d : c.l("deleteAttachment")) attachment.removeIf(a -> Store.same(Call.map(a).get("guid"), Call.map(d).get("guid")));
            attachment.addAll(c.l("attachment"));
            ad.putAll(c.body);
            ad.put("attachment", attachment);
            ad.remove("deleteAttachment");
            Map<String, Object> u = c.user != null ? c.user : c.has("requestorId") ? c.store.user(c.i("requestorId")) : null;
            boolean isNew = false;
            Map<String, Object> details = c.m("details");
            if (u == null && details.get("email") != null) {
                for (Map<String, Object> x : c.store.t("users")) if (str(x.get("email")).equalsIgnoreCase(str(details.get("email")))) u = x;
                if (u == null) {
                    isNew = true;
                    u = c.store.add("users", row("userId", c.store.id(), "guid", Store.uuid(), "username", details.get("email"), "email", details.get("email"),
                            "firstname", details.get("firstName"), "lastname", details.get("lastName"), "phone", details.get("phone"),
                            "zip", details.get("postalCode"), "role", details.getOrDefault("role", 1), "password", "", "businessPlan", "basic", "isMembershipExpired", "0"));
                }
            }
            if (u == null) throw new BackendServer.Fail(400, "Who posts this ad is not known");
            ad.put("requestorId", u.get("userId"));
            ad.put("updatedAt", Store.now());
            return row("requestorId", u.get("userId"), "_id", ad.get("_id"), "isNewUser", isNew, "userDetails", c.store.view(u, null));
        });
        // action items (notifications)
        s.on("common/getActionItemsList", c -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> mine = c.store.all("notifications", "userId", c.meId());
            for (int n = mine.size() - 1; n >= 0; n--)
                if (!c.has("type") || "all".equalsIgnoreCase(c.s("type")) || c.s("type").equalsIgnoreCase(str(mine.get(n).get("type")))) out.add(mine.get(n));
            return WallApi.page(out, c.i("offset"), c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 20);
        });
        s.on("common/getActionItemCount", c -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> n : c.store.all("notifications", "userId", c.meId()))
                if (!Call.bool(n.get("isRead"))) counts.merge(str(n.get("type")), 1, Integer::sum);
            List<Object> out = new ArrayList<>();
            counts.forEach((k, v) -> out.add(row("type", k, "label", k, "count", v)));
            return out;
        });
        s.on("common/markAsReadItem", c -> { c.store.must("notifications", "messageId", c.s("messageId")).put("isRead", true); return true; });
        s.on("common/markAsReadActionItemByCategory", c -> {
            // an empty type marks every item read
            for (Map<String, Object> n : c.store.all("notifications", "userId", c.meId()))
                if (c.s("type").isEmpty() || c.s("type").equalsIgnoreCase(str(n.get("type")))) n.put("isRead", true);
            return true;
        });
        s.on("api/api/updateActionItemFlagMultiple", c -> {
            int changed = 0;
            for (Object id : c.l("messageIds").isEmpty() ? c.l("messageId") : c.l("messageIds")) {
                Map<String, Object> n = c.store.find("notifications", "messageId", id);
                if (n != null) { n.put("isRead", !c.has("flag") || c.b("flag")); changed++; }
            }
            return changed + " updated";
        });
        // analytics: each record is kept as sent
        s.on("mfRecord", c -> { c.store.add("analytics", new LinkedHashMap<>(c.body)); return c.body; });
    }

    static Object makeRequest(Call c) {
        Map<String, Object> u = c.me();
        if (c.s("serviceName").trim().isEmpty()) throw new BackendServer.Fail(400, "Service name is required");
        int id = c.store.id();
        List<Object> slots = new ArrayList<>();
        for (int n = 1; n <= 3; n++) if (c.has("apptSlotDatetime" + n)) slots.add(row("scheduldeSlot", n, "scheduldeDatetime", c.s("apptSlotDatetime" + n), "scheduldeBookedBy", "0", "scheduldeSatus", 0, "scheduldeSatusText", "Open", "isShowSchedulde", true));
        Map<String, Object> r = row("postId", id, "id", id, "requestId", str(id), "messageId", str(id), "object_model", "Request", "post_type", "Request",
                "created_by", str(u.get("userId")), "requestorId", str(u.get("userId")), "requestorUsername", u.get("username"),
                "post_owner", u.get("username"), "owner_image", u.get("profileImageUrl"), "requestTitle", c.s("serviceName"),
                "content_title", c.s("serviceName"), "requestDescription", c.s("description"), "content", c.s("description"),
                "requestType", c.i("requestType"), "appointment", c.i("appointmentType"), "budget", c.s("budget"), "timeframe", c.i("timeframeType"),
                "timeframeDatetime", c.s("appointmentDateTime"), "requestorPostalCode", c.has("postalCode") ? c.s("postalCode") : u.get("zip"),
                "categoryIds", c.s("categoryId"), "state", "1", "stateText", "Open", "scheduled", slots,
                "sharedWithCommunities", new ArrayList<>(c.l("communityList")), "shareWith", c.l("communityList").isEmpty() ? "public" : "",
                "providers", new ArrayList<>(), "likes", new ArrayList<>(), "created_at", Store.now());
        c.store.add("posts", r);
        return row("requestId", str(id), "userLoggedData", List.of(c.store.view(u, c.token)));
    }

    static Map<String, Object> request(Call c) { return c.store.must("posts", "requestId", str(c.get("requestId"))); }

    /** The row a provider's answer (a reply, a chosen schedule) puts on the requestor's list; one of each kind a provider. */
    static Map<String, Object> answer(Call c, Map<String, Object> r, String model) {
        Map<String, Object> u = c.me();
        for (Map<String, Object> a : c.store.all("posts", "requestId", r.get("requestId")))
            if (model.equals(a.get("object_model")) && Store.same(a.get("requestProviderId"), u.get("userId"))) return a;
        int id = c.store.id();
        return c.store.add("posts", row("postId", id, "id", id, "object_model", model, "post_type", "Request", "requestId", r.get("requestId"),
                "messageId", str(u.get("userId")), "requestProviderId", str(u.get("userId")), "requestProviderUsername", u.get("username"),
                "created_by", str(u.get("userId")), "requestorId", r.get("requestorId"), "post_owner", u.get("username"), "owner_image", u.get("profileImageUrl"),
                "content_title", r.get("requestTitle"), "requestType", r.get("requestType"), "appointment", r.get("appointment"),
                "sharedWithUsers", new ArrayList<>(List.of(r.get("created_by"))), "likes", new ArrayList<>(), "created_at", Store.now()));
    }

    static List<Object> providers(Map<String, Object> r) {
        List<Object> p = Call.list(r.get("providers"));
        r.put("providers", p);
        return p;
    }

    /** The conversation of one provider with the requestor. */
    static String threadOf(Call c, Map<String, Object> r) {
        String provider = Store.same(r.get("created_by"), c.meId()) ? (c.has("providerId") ? c.s("providerId") : c.s("messageId")) : str(c.meId());
        return r.get("postId") + ":" + provider;
    }

    static Object schedule(Call c, String state, String notice) {
        Map<String, Object> r = request(c);
        r.put("requestAppointmentStatus", state);
        r.put("requestProviderId", c.s("providerId"));
        for (Map<String, Object> a : c.store.all("posts", "requestId", r.get("requestId")))
            if ("Assist_Appointment_Request".equals(a.get("object_model")) && Store.same(a.get("requestProviderId"), c.get("providerId"))) {
                a.put("requestAppointmentStatus", state);
                a.put("scheduldeSatusTextInfo", "accepted".equals(state) ? "Appointment Accepted" : "Appointment Declined");
            }
        if ("accepted".equals(state)) r.put("contactShared", row("isName", c.b("isName"), "isAddress", c.b("isAddress"), "isEmail", c.b("isEmail"), "isPhone", c.b("isPhone")));
        c.store.notify(c.get("providerId"), notice, "Your schedule was " + state, r.get("postId"));
        return row("requestId", str(r.get("postId")), "requestAppointmentStatus", state);
    }

    static Map<String, Object> job(Call c, Map<String, Object> j) {
        Map<String, Object> v = new LinkedHashMap<>(j);
        List<Object> applicants = Call.list(j.get("applicants"));
        v.remove("applicants");
        v.put("jobAppliedCount", applicants.size());
        v.put("isApplied", applicants.stream().anyMatch(a -> Store.same(Call.map(a).get("userId"), c.meId())));
        v.put("isJobCreator", Store.same(j.get("jobCreatedBy"), c.meId()));
        return v;
    }

    static Map<String, Object> log(Call c) {
        Map<String, Object> p = c.store.must("projectLogs", "_id", c.s("projectLogId").isEmpty() ? c.get("_id") : c.get("projectLogId"));
        if (!Store.same(p.get("userId"), c.meId())) throw new BackendServer.Fail(403, "Not your project log");
        return p;
    }

    static Map<String, Object> projectLog(Call c, Map<String, Object> p) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        List<Object> tasks = new ArrayList<>(), expenses = new ArrayList<>();
        for (Map<String, Object> t : c.store.all("tasks", "projectLogId", p.get("_id"))) ("expense".equalsIgnoreCase(str(t.get("type"))) ? expenses : tasks).add(t);
        v.put("taskList", tasks);
        v.put("expenseList", expenses);
        return v;
    }

    /** Totals of an invoice: discount, then the two taxes of the biller's state, from the data file. */
    static Map<String, Object> invoiceTotals(Call c, double gross, Object pct, Object amount, String why, String zip) {
        String state = "";
        for (Object z : AccountApi.ref(c, "zips")) if (Store.same(Call.map(z).get("postal_code"), zip)) state = str(Call.map(z).get("state_abbr"));
        Map<String, Object> tax = Call.map(Call.map(c.store.reference.get("taxes")).get(state));
        double discount = pct != null && dbl(pct) > 0 ? gross * dbl(pct) / 100 : dbl(amount);
        double taxable = Math.max(0, gross - discount);
        double t1 = round(taxable * dbl(tax.get("tax1Percentage")) / 100), t2 = round(taxable * dbl(tax.get("tax2Percentage")) / 100);
        return row("discountPercentage", gross == 0 ? 0 : round(discount * 100 / gross), "discountAmount", round(discount), "discountDescription", why,
                "taxableAmount", round(taxable), "tax1Name", str(tax.get("tax1Name")), "tax1Percentage", dbl(tax.get("tax1Percentage")), "tax1Amount", t1,
                "tax2Name", str(tax.get("tax2Name")), "tax2Percentage", dbl(tax.get("tax2Percentage")), "tax2Amount", t2,
                "grandTotal", round(taxable + t1 + t2), "currencyCode", "USD", "grossAmount", round(gross));
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    static Object invoice(Call c, boolean generate) {
        // an invoice generated without a project log (the drawer's Invoices) gets a project log of its own
        if (generate && !c.has("projectLogId")) c.body.put("projectLogId", c.store.add("projectLogs", row("_id", Store.uuid(), "userId", str(c.meId()),
                "title", "Invoice", "type", "project", "requestId", "", "currency", "USD", "createdAt", Store.now(), "invoiceNumberPrefix", "INV-", "isInvoiceSent", false)).get("_id"));
        Map<String, Object> p = log(c);
        Map<String, Object> inv = c.store.find("invoices", "projectLogId", p.get("_id"));
        if (inv == null) {
            long number = c.store.t("invoices").stream().filter(i -> Store.same(i.get("userId"), c.meId())).count() + 1;
            inv = c.store.add("invoices", row("projectLogId", p.get("_id"), "userId", str(c.meId()), "invoiceNumberPrefix", "INV-",
                    "invoiceNumberPostfix", (int) number, "invoiceNumber", "INV-" + number, "invoiceDate", Store.now()));
        }
        List<Object> tasks = new ArrayList<>(), expenses = new ArrayList<>();
        double gross = 0;
        for (Map<String, Object> t : c.store.all("tasks", "projectLogId", p.get("_id"))) {
            ("expense".equalsIgnoreCase(str(t.get("type"))) ? expenses : tasks).add(t);
            gross += dbl(t.get("totalAmount"));
        }
        Map<String, Object> u = c.me();
        Map<String, Object> v = new LinkedHashMap<>(inv);
        v.putAll(invoiceTotals(c, gross, inv.get("discountPercentage"), inv.get("discountAmount"), str(inv.get("discountDescription")), c.has("userZip") ? c.s("userZip") : str(u.get("zip"))));
        v.put("taskItems", tasks);
        v.put("expenseItems", expenses);
        v.put("totalItems", tasks.size() + expenses.size());
        v.put("projectLogType", p.get("type"));
        v.put("userZip", c.has("userZip") ? c.s("userZip") : u.get("zip"));
        Map<String, Object> place = new LinkedHashMap<>();
        for (Object z : AccountApi.ref(c, "zips")) if (Store.same(Call.map(z).get("postal_code"), p.get("zip"))) place = Call.map(z);
        v.put("billerDetails", row("name", p.get("username"), "email", p.get("email"), "address", p.get("address"), "zip", p.get("zip"),
                "city", str(place.get("city_name")), "state", str(place.get("state_name")), "alternateEmail", ""));
        return v;
    }
}
