/*
 * Reads a JSON policy and merges the S3 permissions it grants into a table supplied by the caller,
 * keyed by bucket name. parsePolicyPermissions unwraps the PolicyDocument object and runs the
 * private constructor, which walks the Allow statements and collects action names without the s3:
 * prefix and bucket names without the ARN prefix or object path. Each collected bucket then
 * receives every collected action, and actions listed in knownActions also gather under the shared
 * $BE_Common$ key. Parsing also writes shared Globals state: owner id and name markers, and the
 * non-wildcard buckets.
 */
package com.lordara.main;

import com.amazonaws.util.json.JSONArray;
import com.amazonaws.util.json.JSONException;
import com.amazonaws.util.json.JSONObject;
import com.lordara.common.Globals;

import java.util.ArrayList;
import java.util.Hashtable;

public final class BucketPolicyParser {

    /**
     * Lowercased action names from the Allow statements; a "*" entry is added each time a wildcard
     * is seen.
     */
    private ArrayList actions = null;
    /**
     * Bucket names taken from Resource entries with their case kept; "*" stands for all buckets.
     */
    private ArrayList resources = null;
    /**
     * Static, so it is filled by the first parser built and shared by later ones; these actions
     * are also copied under $BE_Common$.
     */
    private static ArrayList knownActions = new ArrayList();

    private BucketPolicyParser(JSONObject jsonPolicyDocument) throws JSONException {

        // Filled only while empty, so building more parsers does not add repeated entries.
        if (knownActions.isEmpty()) {
            knownActions.add("be-createbucket");
            knownActions.add("be-clouddistribution");
            knownActions.add("be-comparer");
            knownActions.add("be-deletebucket");
            knownActions.add("be-bucketcount");
            knownActions.add("be-bucketsharing");
            knownActions.add("be-importexport");
            knownActions.add("be-notificationservice");
        }

        actions = new ArrayList();
        resources = new ArrayList();

        JSONArray jsonArrayStatements = null;

        Object statements = jsonPolicyDocument.get("Statement");

        // Statement may be an array or a single object; a lone object is wrapped in a one-element
        // array so that one loop serves both cases. Any other type leaves the array null, and
        // nothing is collected.
        if (statements instanceof JSONArray) {
            jsonArrayStatements = (JSONArray) statements;
        }
        if (statements instanceof JSONObject) {
            jsonArrayStatements = new JSONArray();
            jsonArrayStatements.put(statements);
        }

        if (jsonArrayStatements != null) {
            for (int i = 0; i < jsonArrayStatements.length(); i++) {
                JSONObject jsonEntityStatement = jsonArrayStatements.getJSONObject(i);
                JSONObject.getNames(jsonEntityStatement);
                if (jsonEntityStatement != null) {
                    // A statement without Effect throws JSONException here, and that exception
                    // makes the whole parsePolicyPermissions call fail.
                    String effect = jsonEntityStatement.getString("Effect");
                    if (effect.equalsIgnoreCase("Allow")) {
                        if (!jsonEntityStatement.isNull("Action")) {
                            try {
                                // Action is tried as an array first; a plain string makes
                                // getJSONArray throw, and the catch below reads it as a string.
                                JSONArray jsonArrayActions = jsonEntityStatement.getJSONArray("Action");
                                // Only the first element decides: if it is neither an S3 action
                                // nor a wildcard, continue skips the whole statement, Resource
                                // included. For example, ["sqs:SendMessage","s3:GetObject"] is
                                // skipped.
                                String action = jsonArrayActions.get(0).toString().toLowerCase();
                                if (action.startsWith("s3:") || action.startsWith("*")) {
                                    // The true flag lowercases each entry before the prefix test,
                                    // so "S3:GetObject" is stored as "getobject".
                                    collectPolicyNames(actions, jsonArrayActions, "s3:", true);
                                } else {
                                    continue;
                                }
                            } catch (JSONException je) {
                                try {
                                    String action = jsonEntityStatement.getString("Action").toLowerCase();
                                    if (action.startsWith("s3:") || action.startsWith("*")) {
                                        collectPolicyName(actions, action, "s3:");
                                    } else {
                                        continue;
                                    }
                                } catch (JSONException je1) {
                                }
                            }
                        }
                        if (!jsonEntityStatement.isNull("Resource")) {
                            try {
                                JSONArray jsonArrayResources = jsonEntityStatement.getJSONArray("Resource");
                                collectPolicyNames(resources, jsonArrayResources, "arn:aws:s3:::", false);
                            } catch (JSONException je) {
                                try {
                                    String policyResource = jsonEntityStatement.getString("Resource");
                                    collectPolicyName(resources, policyResource, "arn:aws:s3:::");
                                } catch (JSONException je1) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Strips p_prefix from each entry that has it, cuts the rest at the first slash, and adds the
     * result unless it is already present. A bare "*", or a "*" left after stripping, is always
     * added and makes the method return true. Entries without the prefix are ignored. Names
     * beginning with be-ownerid- or be-ownername- also set the matching Globals field.
     */
    private static boolean collectPolicyNames(ArrayList p_resultarray, JSONArray p_jsonarray, String p_prefix, boolean p_setLowerCase) {
        boolean isWildCard_Action = false;
        for (int i = 0; i < p_jsonarray.length(); i++) {
            try {
                String policyName = ((String) p_jsonarray.get(i)).trim();
                if (p_setLowerCase) {
                    policyName = policyName.toLowerCase();
        }
                if (p_jsonarray != null && policyName.startsWith(p_prefix)) {
                    int bucketIndex = policyName.indexOf(p_prefix);
                    policyName = policyName.substring(bucketIndex + p_prefix.length());
                    if (policyName.indexOf("/") != -1) {
                        policyName = policyName.substring(0, policyName.indexOf("/"));
                    }
                    if(policyName.equalsIgnoreCase("*")) {
                        p_resultarray.add("*");
                        isWildCard_Action = true;
                    }else if (!p_resultarray.contains(policyName)) {
                        p_resultarray.add(policyName);
                    }
                    if(policyName.startsWith("be-ownerid-")){
                        // 11 is the length of "be-ownerid-": "s3:be-ownerid-abc" sets ownerId to
                        // "abc".
                        Globals.ownerId = policyName.substring(policyName.indexOf("be-ownerid-")+11);
                    }else if(policyName.startsWith("be-ownername-")){
                        Globals.ownerName = policyName.substring(policyName.indexOf("be-ownername-")+13);
                    }
                } else if (policyName.equalsIgnoreCase("*")) {
                    p_resultarray.add("*");
                    isWildCard_Action = true;
                }
            } catch (JSONException je) {
            }
        }
        return isWildCard_Action;
    }

    /**
     * The single-string form of collectPolicyNames, without lowercasing or owner markers. It
     * returns true only for a wildcard, either the whole string or what is left after the prefix.
     * Any exception, such as a null string, is swallowed and gives false.
     */
    private static boolean collectPolicyName(ArrayList p_resultarray, String p_jsonstring, String p_prefix) {
        try {
            if (p_jsonstring.trim().equalsIgnoreCase("*")) {
                p_resultarray.add("*");
                return true;
            }
            if (p_jsonstring != null && p_jsonstring.startsWith(p_prefix)) {
                int bucketIndex = p_jsonstring.toString().indexOf(p_prefix);
                String resourceName = p_jsonstring.substring(bucketIndex + p_prefix.length());
                if (resourceName.indexOf("/") != -1) {
                    resourceName = resourceName.substring(0, resourceName.indexOf("/"));
                }
                if(resourceName.equalsIgnoreCase("*")){
                    p_resultarray.add("*");
                    return true;
                }else if (!p_resultarray.contains(resourceName)) {
                    p_resultarray.add(resourceName);
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Needs a JSON object whose PolicyDocument member holds the policy. Malformed JSON or a
     * missing member is rethrown as an Exception that carries the JSON error text. Results are
     * merged rather than replaced, so calls for several policies add up.
     */
    public static void parsePolicyPermissions(String p_policy, Hashtable p_permissions) throws Exception {
        try {
            JSONObject object = new JSONObject(p_policy);
            JSONObject jsonPolicyDocument = (JSONObject) object.get("PolicyDocument");
            BucketPolicyParser policyParser = new BucketPolicyParser(jsonPolicyDocument);
            int resourceLen = policyParser.resources.size();
            for (int i = 0; i < resourceLen; i++) {
                String resourcename = (String) policyParser.resources.get(i);
                ArrayList actionList = null;
                if (p_permissions.containsKey(resourcename)) {
                    actionList = (ArrayList) p_permissions.get(resourcename);
                }
                if (actionList == null) {
                    actionList = new ArrayList();
                }
                // $BE_Common$ gathers known actions across buckets and policies; it is re-read and
                // stored again for each bucket.
                ArrayList commonActions = (ArrayList) p_permissions.get("$BE_Common$");
                if (commonActions == null) {
                    commonActions = new ArrayList();
                }
                int actionLen = policyParser.actions.size();
                for (int j = 0; j < actionLen; j++) {
                    String action = (String) policyParser.actions.get(j);
                    // Example: actions [be-createbucket, getobject] on bucket b add both actions
                    // to b's list but add only be-createbucket to $BE_Common$.
                    if (knownActions.contains(action) && !commonActions.contains(action)) {
                        commonActions.add(action);
                    }
                    if (!actionList.contains(action)) {
                        actionList.add(action);
                    }
                }
                p_permissions.put(resourcename, actionList);
                p_permissions.put("$BE_Common$", commonActions);
                // The wildcard resource gets a permissions entry but is kept out of
                // Globals.policyBuckets.
                if (!resourcename.equalsIgnoreCase("*")) {
                    Globals.policyBuckets.add(resourcename);
                }
            }
        } catch (JSONException je) {
            throw new Exception("Exception caught while reading policy permission " + je.toString());
        }
    }
}
