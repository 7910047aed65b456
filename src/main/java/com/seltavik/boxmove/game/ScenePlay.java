/*
 * Builds and runs one level screen. The constructor picks the stage layout by
 * SceneLoad.selectMode, adds a TileLayer board and a JoystickLayer that drives it, then after one
 * second slides a level banner across the screen. The pause menu is created only when that banner
 * leaves, so the back key does nothing before then. The static JoystickLayer.isLock serves as the
 * paused flag, and TileLayer.clearCheck also reads it.
 */
package com.seltavik.boxmove.game;

import android.view.KeyEvent;

import com.seltavik.boxmove.MainActivity;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.transitions.CCShrinkGrowTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ScenePlay extends CCLayer {
	/**
	 * TileLayer.clearCheck sets this to true once every goal holds a box, and pauseMenu() then
	 * ignores toggles.
	 */
	public static boolean isClear;
	private CCMenu pauseMenu;
	private JoystickLayer jl;
	private int stage;
	
	/**
	 * 씬 생성
	 */
	public static CCScene scene(final int stage) {
		// Retry calls this with the same stage, so each restart rebuilds the board from scratch.
		final CCScene scene = CCScene.node();
		scene.addChild(new ScenePlay(stage));
		return scene;
	}
	
	/**
	 * 조이스틱 감추기
	 */
	public void hiddenJoyStick() {
		jl.setVisible(false);
	}
	
	/**
	 * 생성자
	 */
	public ScenePlay(final int stage) {
		MainActivity.admob.setVisibility(false); // 광고 숨기기
		// This is static, so it must be reset here, or a clear on the previous stage would keep
		// the pause menu disabled.
		isClear = false;
		this.stage = stage;
		super.setIsKeyEnabled(true);  
		int[][] stageData;
		int maxStage;
		
		// 기본 맵
		if (SceneLoad.selectMode.equals("0")) {
			stageData = GameObjects.STAGE_DATA[stage];
			maxStage = GameObjects.STAGE_DATA.length;
		}
		// 두 번째 기본 맵
		else if (SceneLoad.selectMode.equals("1")) {
			stageData = GameObjects.STAGE_DATA2[stage];
			maxStage = GameObjects.STAGE_DATA2.length;
		}
		// 유저 레벨 맵
		else {
			final LevelParser lp = new LevelParser();
			// Any mode other than "0" and "1" is read through LevelParser, with stage as the
			// index.
			stageData = lp.getStageData(SceneLoad.selectMode, stage);
			maxStage = lp.getStageCount(SceneLoad.selectMode);
		}
		final TileLayer tl = new TileLayer(stage, maxStage, stageData, this);
		super.addChild(tl);
		jl = new JoystickLayer(tl);
		super.addChild(jl);
		// Runs setPauseMenu once after one second, because setPauseMenu unschedules itself.
		super.schedule("setPauseMenu", 1.0f);
	}
	
	/**
	 * 되돌리기 버튼
	 */
	public void viewBackButton(final boolean isView) {
		jl.viewBackButton(isView);
	}
	
	/**
	 * 스테이지 번호 표시 후 일시정지 메뉴 설정
	 */
	public void setPauseMenu(final float f) {
		super.unschedule("setPauseMenu");
		// Unlocks input, which a previous clear or pause may have left locked.
		JoystickLayer.isLock = false;
		// 스테이지 숫자 설정
		final CCBitmapFontAtlas descriptionLabel = CCBitmapFontAtlas.bitmapFontAtlas("Level " + (stage + 1), "font0_white.fnt");
		final float labelWidthHalf = descriptionLabel.getBoundingBox().size.width / 2;
		final CGSize screenSize = CCDirector.sharedDirector().winSize();
		// The label starts half its width past the right edge, so it begins fully off screen; the
		// sequence lasts 1.6 s (0.3 in, a 0.5 + 0.5 pulse, then 0.3 out past the left edge).
		descriptionLabel.setPosition(screenSize.width + labelWidthHalf, screenSize.height / 2);
		super.addChild(descriptionLabel);
		descriptionLabel.runAction(CCSequence.actions(
				CCMoveTo.action(0.3f, CGPoint.ccp(screenSize.width / 2, screenSize.height / 2)),
				CCScaleTo.action(0.5f, 0.9f),
				CCScaleTo.action(0.5f, 1.0f),
				CCMoveTo.action(0.3f, CGPoint.ccp(-labelWidthHalf, screenSize.height / 2)),
				CCCallFuncN.action(this, "messageStop")
		));
		// messageStop uses tag 100 to find and remove the label.
		descriptionLabel.setTag(100);
	}
	
	/**
	 * 스테이지 메시지 삭제 후 일시정지 메뉴 생성
	 */
	public void messageStop(final Object sender) {
		super.removeChild(100, true);
		// The menu is only created here, not shown; pauseMenu() adds or removes it on each toggle.
		pauseMenu = CCMenu.menu(GameObjects.getMenuItem("button0_off.png",
				new String[] { "Retry", "Home", "Cancel" },
				new String[] { "onClickRetry", "onClickHome", "onClickCancel" },
				this, new ccColor3B[] { ccColor3B.ccYELLOW, ccColor3B.ccWHITE, ccColor3B.ccWHITE }));
		pauseMenu.alignItemsVertically();
	}
	
	/**
	 * 다시하기
	 */
	public void onClickRetry(final Object sender) {
		CCDirector.sharedDirector().replaceScene(CCShrinkGrowTransition.transition(1.0f, scene(stage)));
	}
	
	/**
	 * 홈 으로 이동
	 */
	public void onClickHome(final Object sender) {
		// Hides the ad that pauseMenu showed before leaving.
		MainActivity.admob.setVisibility(false);
		CCDirector.sharedDirector().popScene();
		CCDirector.sharedDirector().popScene();		
		MainActivity.admob.showInterstitial();
	}
	
	/**
	 * 취소 클릭
	 */
	public void onClickCancel(final Object sender) {
		pauseMenu();
	}
	
	/**
	 * Pause Menu on/off
	 */
	private void pauseMenu() {
		if (pauseMenu == null)
			return;
		if (isClear)
			return;
		// A false isLock means play is running, so this branch pauses and the else branch undoes
		// each step in turn.
		if (!JoystickLayer.isLock) {
			JoystickLayer.isLock = true;
			jl.setVisible(false);
			super.setIsTouchEnabled(false);
			super.addChild(pauseMenu);
			MainActivity.admob.setVisibility(true);
		}
		else {
			JoystickLayer.isLock = false;
			jl.setVisible(true);
			super.removeChild(pauseMenu, true);
			super.setIsTouchEnabled(true);
			MainActivity.admob.setVisibility(false);
		}
	}
	
	/**
	 * 버튼 입력(키 입력)
	 */
	@Override
	public boolean ccKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseMenu();
		}
		return super.ccKeyDown(keyCode, event);
	}
}
