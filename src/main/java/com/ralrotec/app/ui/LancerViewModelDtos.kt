/*
 * Gives the server models the names the view model uses for them. Each alias is the very same type
 * as its target, so no conversion or copying happens between them.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.community.CommunityServerProfile
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.market.MarketplaceReport
import com.ralrotec.app.market.MarketplaceSellerContact
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceReview

// What the view model holds from the server, under the names it uses: the models the API parses into.
typealias CommunityPostDto = CommunityPostEntity
typealias CommunityReplyDto = CommunityReplyEntity
typealias CommunityProfileDto = CommunityServerProfile
typealias CommunityNotificationDto = CommunityServerNotification
typealias MarketplaceMessageDto = MarketplaceMessageEntity
typealias MarketplaceReportDto = MarketplaceReport
typealias SellerContactsDto = MarketplaceSellerContact
typealias ServiceDirectoryItemDto = ServiceDirectoryItem
/**
 * ServiceDraftItem and ServiceDirectoryItemDto are both ServiceDirectoryItem, so a draft and a
 * directory entry are interchangeable values.
 */
typealias ServiceDraftItem = ServiceDirectoryItem
typealias ServiceReviewDto = ServiceReview
