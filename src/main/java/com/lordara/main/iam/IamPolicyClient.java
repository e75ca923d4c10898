package com.lordara.main.iam;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;
import com.amazonaws.services.identitymanagement.model.GetGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.GetGroupPolicyResult;
import com.amazonaws.services.identitymanagement.model.GetUserPolicyRequest;
import com.amazonaws.services.identitymanagement.model.GetUserPolicyResult;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserResult;
import com.amazonaws.services.s3.AmazonS3Client;
import com.lordara.main.MainController;
import com.lordara.util.LogUtil;

import java.util.List;

/**
 * This class creates Amazon service to get, list policies
 */
public final class IamPolicyClient
{
  /**
   * AmazonIdentityManagementClient object
   */
  private AmazonIdentityManagementClient iamClient = null;
  /**
   * AWSCredentials object to hold user credentials
   */
  private AWSCredentials credentials = null;
  /**
   * window object
   */
  private MainController window = null;

  /**
   * This method is used to connect to Amazon Web Service
   * 
   * @param access
   *          user access key
   * @param secret
   *          user secret access key
   */
  public final void connect(String access, String secret) {
    // created user credentials for identity management service
    credentials = new BasicAWSCredentials(access, secret);
    // An S3 client is built first with the same credentials. If that throws, the error goes to the
    // window and iamClient is left as it was. On a first connect it stays null, so later lookups
    // fail inside their own try blocks.
    try {
      // created S3 client with the same credentials
      new AmazonS3Client(credentials).shutdown();
    }
    catch (Exception ex) {
      String error = ex.getMessage();
      window.removeEntry(error);
      return;
    }
    // This is reached only when the S3 client was built without an exception.
    iamClient = new AmazonIdentityManagementClient(credentials);
  }

  /**
   * This method is used to set GUI window object
   * 
   * @param window
   *          MainController object
   */
  public final void setWindow(MainController window) {
    // Set this before connect or any lookup. Every failure path and every empty-input path writes
    // to this window, so those paths throw NullPointerException while it is null.
    this.window = window;
  }

  /**
   * This method is used to get the policy details for a group
   * 
   * @param groupName
   *          string name of the group for which the policy details are required
   * @return policy string containing policy details
   */
  public final String getGroupPolicy(String groupName) {
    // Returns null for a null or empty name and on any failure. Returns an empty string when the
    // service gives no result. Otherwise it returns the result's toString, which lists the result
    // fields rather than the bare policy document.
    try {
      // check if group name is empty or null.
      if (groupName == null || "".equalsIgnoreCase(groupName)) {
        // A name made only of spaces is not empty here and is sent to the service as it is.
        window.setStatus("Unable to get group policy.");
        return null;
      }
      // creates new groupPolicyRequest object
      GetGroupPolicyRequest groupPolicyRequest = new GetGroupPolicyRequest();
      groupPolicyRequest.setGroupName(groupName);
      // The policy fetched is the inline policy named exactly like the group. withPolicyName below
      // sets the same value again on this same request.
      groupPolicyRequest.setPolicyName(groupName);
      GetGroupPolicyResult groupPolicyResult = iamClient
          .getGroupPolicy(groupPolicyRequest.withPolicyName(groupName));
      String retrivalResult = "";
      if (groupPolicyResult != null) {
        retrivalResult = groupPolicyResult.toString();
      }
      return retrivalResult;
    }

    catch (Exception e) {
      String exceptionErrorFlag;
      // When LogUtil has a user-friendly message, it is raised as a flag and the status gets
      // e.toString(), which includes the exception class. Otherwise the status shows only
      // getMessage(), which may print as null.
      if ((exceptionErrorFlag = LogUtil.getUserFriendlyMessage(e)) != null) {
        window.setFlagValue(exceptionErrorFlag, true, 0);
        window.setStatus("Exception caught while getting group policy, error : "
            + e.toString());

      }
      else {

        window.setStatus("Exception caught while getting group policy, error : "
            + e.getMessage());

      }

    }
    return null;
  }

  /**
   * This method is used to list groups for a user
   * 
   * @param userName
   *          name of the user for which group list is needed
   * @return list of groups
   */
  public final List listGroupsForUser(String userName) {
    // Returns null for a null or empty name, on any failure, or when the service returns no
    // result.
    try {
      // check if user name is empty or null.
      if (userName == null || "".equalsIgnoreCase(userName)) {
        window.setStatus("Unable to list groups for user.");
        return null;
      }
      // create new ListGroupsForUserRequest object and set user name.
      ListGroupsForUserRequest listGroupsRequest = new ListGroupsForUserRequest();
      listGroupsRequest.setUserName(userName);
      // This is a single request with no marker, so the list holds only the first page of groups
      // the service returns.
      ListGroupsForUserResult listGroupsResult = iamClient
          .listGroupsForUser(listGroupsRequest);
      // groups list for return result initialize to null.
      java.util.List groupsResult = null;
      // check if listGroupsResult is not null then get all the groups.
      if (listGroupsResult != null) {
        groupsResult = listGroupsResult.getGroups();
      }
      // return groups list if it is not null else return null
      return groupsResult;
    }
    // catch any exception thrown while getting groups for user.
    catch (Exception e) {
      String exceptionErrorFlag;
      if ((exceptionErrorFlag = LogUtil.getUserFriendlyMessage(e)) != null) {
        window.setFlagValue(exceptionErrorFlag, true, 0);
        window.setStatus("Exception caught while listing all groups for user "
            + userName + " error : " + e.toString());
      }
      else {
        // Without a friendly message, the status gets only the short message, while removeEntry
        // receives the full text plus the stack trace.
        String stackTrace = LogUtil.stackTraceToString(e);
        window.setStatus("Exception caught while listing all groups for user "
            + userName + " error : " + e.getMessage());
        window.removeEntry("Exception caught while listing all groups for user "
            + userName + " error : " + e.toString() + " StackTrace: "
            + stackTrace);
      }
    }
    return null;
  }

  /**
   * This method is used to get the policy details for a user
   * 
   * @param userName
   *          string name of the user for which the policy details are required
   * @return policy string containing policy details
   */
  public final String getUserPolicy(String userName) {
    // Same contract as getGroupPolicy: null on empty input or failure, an empty string for no
    // result, otherwise the result's toString.
    try {
      // check if user name is empty or null.
      if (userName == null || "".equalsIgnoreCase(userName)) {
        window.setStatus("Unable to get user policy.");
        return null;
      }
      // create new GetUserPolicyRequest object and set user name.
      GetUserPolicyRequest userPolicyRequest = new GetUserPolicyRequest();
      userPolicyRequest.setUserName(userName);
      // The policy name is the user name. withPolicyName changes this request in place, so the
      // next call sets the same value again.
      userPolicyRequest.withPolicyName(userName);
      GetUserPolicyResult userPolicyResult = iamClient
          .getUserPolicy(userPolicyRequest.withPolicyName(userName));
      // policy result initialize to blank
      String retrivalResult = "";
      // check if policy result is not null then get the result
      if (userPolicyResult != null) {
        retrivalResult = userPolicyResult.toString();
      }
      // return the result
      return retrivalResult;
    }
    // catch any exception thrown while getting user policy.
    catch (Exception e) {
      String exceptionErrorFlag;
      if ((exceptionErrorFlag = LogUtil.getUserFriendlyMessage(e)) != null) {
        window.setFlagValue(exceptionErrorFlag, true, 0);
        window.setStatus("Exception caught while getting user policy, error : "
            + e.toString());

      }
      else {
        window.setStatus("Exception caught while getting user policy, error : "
            + e.getMessage());
        // removeEntry is called only when no friendly message exists.
        window.removeEntry("Exception caught while getting user policy, error : "
            + e.toString());

      }

    }
    return null;
  }

}
