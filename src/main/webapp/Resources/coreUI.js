/*
 * The client side of coreUI's web front end.
 * coreUI.postEvent(form, event) posts the form's fields with _FormEvent=event to the web process
 * servlet as an Ajax request (header tr-xhr-message) and shows the reply: the new page of each
 * changed window, or a reload when the view has closed.
 * pmc(contentDivId, menuId, panelId) opens or closes a panel of a panel menu and keeps its state
 * in the cookie named menuId ("panel=x;other=c", URL-encoded).
 */
var coreUI = {
    NS: "http://www.lorvemex.com/core",

    postEvent: function(form, eventName) {
        var data = new URLSearchParams(new FormData(form));
        data.set("_FormEvent", eventName);
        var xhr = new XMLHttpRequest();
        xhr.open("POST", form.action);
        xhr.setRequestHeader("tr-xhr-message", "1");
        xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        xhr.onload = function() { coreUI.showReply(xhr.responseXML); };
        xhr.send(data.toString());
    },

    text: function(parent, name) {
        var nodes = parent.getElementsByTagNameNS(coreUI.NS, name);
        return nodes.length > 0 ? nodes[0].textContent : null;
    },

    showReply: function(xml) {
        var status = xml ? coreUI.text(xml, "status") : null;
        if (status === "REDIRECT") {
            window.location.reload();
            return;
        }
        if (status !== "SUCCESS") {
            alert("The event was not handled: " + status + " " + (xml ? coreUI.text(xml, "message") : ""));
            return;
        }
        var contents = xml.getElementsByTagNameNS(coreUI.NS, "content");
        for (var i = 0; i < contents.length; i++) {
            if (coreUI.text(contents[i], "type") === "URL") {
                window.location = coreUI.text(contents[i], "url");
                return;
            }
            var bytes = Uint8Array.from(atob(coreUI.text(contents[i], "html")), function(c) { return c.charCodeAt(0); });
            var page = new DOMParser().parseFromString(new TextDecoder("utf-8").decode(bytes), "text/html");
            document.title = page.title;
            document.body.innerHTML = page.body.innerHTML;
        }
    }
};

function pmc(contentDivId, menuId, panelId) {
    var content = document.getElementById(contentDivId);
    var open = content.style.display === "none";
    content.style.display = open ? "" : "none";
    var states = {};
    var cookies = document.cookie.split("; ");
    for (var i = 0; i < cookies.length; i++) {
        if (cookies[i].indexOf(menuId + "=") === 0) {
            var entries = decodeURIComponent(cookies[i].substring(menuId.length + 1)).split(";");
            for (var j = 0; j < entries.length; j++) {
                var at = entries[j].indexOf("=");
                if (at > 0)
                    states[entries[j].substring(0, at)] = entries[j].substring(at + 1);
            }
        }
    }
    states[panelId] = open ? "x" : "c";
    var value = [];
    for (var id in states)
        value.push(id + "=" + states[id]);
    document.cookie = menuId + "=" + encodeURIComponent(value.join(";")) + "; path=/";
}
