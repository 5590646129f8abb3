/*
 * Declares a static volatile field typed by the FetchEligibleCampaigns request and response
 * messages, and a stub class whose constructor hands its channel and call options straight to
 * Nf.a_2.
 */
package app.campaigns;

import Gf.F_2;
import Gf.b_2;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsRequest;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public final class CampaignRpc {
  public static volatile F_2<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> eligibleCampaignsMethod;

  public static final class CampaignStub extends Nf.a_2<CampaignStub> {
    public CampaignStub(b_2 channel, io.grpc.b_2 callOptions) {
      super(channel, callOptions);
    }
  }
}
